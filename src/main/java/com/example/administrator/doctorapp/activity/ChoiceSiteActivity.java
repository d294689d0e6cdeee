/*
 * Lets the user add or edit a consultation site: a name, a province, city and county chosen
 * through three linked server lookups, a detailed address, and the device's longitude and latitude
 * from the location SDK. Each region button posts "System/Area" with a parent id, stores the
 * returned rows in myProListItems and shows them in a drop-down popup. A pick there updates the
 * region text and id, and for a province or city it also refills the lower levels with their first
 * child. The finish handler checks the form, posts a create or edit request, and on success
 * returns result code SITEINTENTREPONSE with the entered values. Name suggestions arrive through
 * the suggestion callback and reuse the same popup field.
 */
package com.example.administrator.doctorapp.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.util.CircularArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.adapter.ProCityCountyAdapter;
import com.example.administrator.doctorapp.adapter.SiteNameAdapter;
import com.example.administrator.doctorapp.entry.BaseBean;
import com.example.administrator.doctorapp.entry.SiteBean;
import com.example.administrator.doctorapp.internet.AppAplication;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.service.LocationService;
import com.example.administrator.doctorapp.utils.AppUtils;
import com.example.administrator.doctorapp.utils.T;
import com.example.administrator.doctorapp.utils.UserManager;
import com.example.administrator.doctorapp.widget.CustomPopWindow;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the adapter and search listener interfaces so region picks, name picks and search
 * results all call back into this activity.
 */
public class ChoiceSiteActivity extends TitleBarActivity implements ProCityCountyAdapter.OnItemProClickListner,
        OnGetPoiSearchResultListener, OnGetSuggestionResultListener, SiteNameAdapter.OnItemSitenameClickListner {

    @BindView(R.id.choicesite_rela)
    RelativeLayout nameRela;
    @BindView(R.id.choicesite_name)
    EditText nameEdit;
    @BindView(R.id.choicesite_details_site)
    EditText detailsSiteEdit;
    @BindView(R.id.choicesite_pro_button)
    Button proButton;
    @BindView(R.id.choicesite_city_button)
    Button cityButton;
    @BindView(R.id.choicesite_county_button)
    Button countyButton;
    @BindView(R.id.choicesite_pro_text)
    TextView proText;
    @BindView(R.id.choicesite_city_text)
    TextView cityText;
    @BindView(R.id.choicesite_county_text)
    TextView countyText;
    /**
     * Read from "checkindex" only in edit mode and returned unchanged in the result intent as
     * "index"; it stays 0 when adding.
     */
    private int index = 0; //点击的是第几行
    private String address_id;    //坐诊地点的id
    /**
     * The value "1" selects add mode and the create request; any other value, including a missing
     * extra, selects edit mode.
     */
    private String type;    //区分是否这到修改，
    /**
     * Rows from the most recent popup lookup; onProClick indexes into it by the clicked position,
     * so it must still hold the list the open popup shows.
     */
    private List<SiteBean.DataBean.MyListItem> myProListItems;
    /**
     * Shared by the region popup and the name-suggestion popup; whichever was created last is the
     * one dismissed on a pick.
     */
    private CustomPopWindow mListPopWindow;
    /**
     * Parent ids for the next lookups and, for countyPid, the area sent on save; these starting
     * values apply until a pick or a follow-on lookup replaces them.
     */
    private String proPid = "17";
    private String cityPid = "235";
    private String countyPid = "2256";
    public static final int SITEINTENTREPONSE = 3;    //返回码
    private LocationService locationService;
    /**
     * Both stay 0.0 until the first location fix; finish(View) treats a value of zero or below as
     * not yet located.
     */
    private double gitude;  //经度
    private double titude;     //纬度
    private LocationManager lm;

    /**
     * Cleared just before a picked suggestion is written into nameEdit and set back in
     * afterTextChanged, so it is false only during that one programmatic change.
     */
    private boolean isFinishClick = true;//点击完成标记
    private PoiSearch mPoiSearch = null;
    private SuggestionSearch mSuggestionSearch = null;

    private ArrayAdapter<String> sugAdapter = null;
    public static final int REQUEST_CODE_PHOTO_PERMISSION = 4;
    private String permissionInfo;
    /**
     * Request code used when all missing permissions are asked for in one batch.
     */
    private final int SDK_PERMISSION_REQUEST = 127;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choicesite);
        // Kept for the GPS-provider check in finish(View).
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        type = getIntent().getStringExtra("type");
        // Only edit mode reads the row index and address id; in add mode address_id stays null and
        // is never sent.
        if ("1".equals(type)) {
            setTitle("添加坐诊地点");
        } else {
            index = getIntent().getIntExtra("checkindex", 0);
            address_id = getIntent().getStringExtra("address_id");
            setTitle("修改坐诊地点");
        }
        // The permission request is asynchronous; the location service below is started without
        // waiting for its outcome.
        getPersimmions();

        // The location service belongs to the application object, so this activity only registers
        // its listener, sets the default options and starts it; onDestroy unregisters and stops it.
        locationService = ((AppAplication) getApplication()).locationService;

        //注册监听
        locationService.registerListener(mListener);

        getIntent().getIntExtra("from", 0);

        /***
         * 设置定位参数
         */
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        // 启动定位SDK
        locationService.start();// 开始定位


        // Both search objects report to this activity's callbacks, so suggestion results reach
        // onGetSuggestionResult.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
        nameEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int start, int before,
                                      int count) {

                // Empty text and the programmatic write from onSitenameClick (isFinishClick false)
                // both exit here.
                if (cs.length() <= 0) {
                    return;
                }
                if (!isFinishClick) {
                    return;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged for every change, so the false flag set by
                // onSitenameClick lasts for exactly one text change.
                isFinishClick = true;
            }
        });
    }

    @OnClick(R.id.choicesite_pro_button)
    public void pro(View view) {
        // The province list is looked up with parent id "0"; the city and county buttons use the
        // currently selected parent ids instead.
        update("0", 1);
    }

    @OnClick(R.id.choicesite_city_button)
    public void city(View view) {
        // Uses proPid as it stands, so opening cities before picking a province lists the children
        // of the starting proPid.
        update(proPid, 2);
    }

    @OnClick(R.id.choicesite_county_button)
    public void county(View view) {
        update(cityPid, 3);
    }


    /**
     * 发送省市县选择接口请求
     */
    private void update(String pid, final int type) {
        // Posts the area lookup; on success it replaces myProListItems and anchors the popup under
        // the button for this type. The failure callbacks do nothing, so no popup appears then.
        Map<String, String> map = new HashMap<>();
        map.put("opt", "System/Area");
        map.put("pid", pid);        //必填，父ID

        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                Gson gson = new Gson();
                // Expects the response to carry data.rows; these rows become the shared list that
                // the popup and onProClick read.
                SiteBean bean = gson.fromJson(response, SiteBean.class);
                myProListItems = bean.data.rows;
                // Type 1 maps to proButton, 2 to cityButton and anything else to countyButton, and
                // the same number is passed on as the popup's type.
                showPopListView(1 == type ? proButton : 2 == type ? cityButton : countyButton, 1 == type ? 1 : 2 == type ? 2 : 3);

            }

            @Override
            public void failed() {

            }

            @Override
            public void gologin() {

            }

            @Override
            public void error() {

            }
        });
    }

    @OnClick(R.id.imageViewBack)
    public void back(View view) {
        // Closes the screen without setting a result.
        finish();
    }


    @OnClick(R.id.choicesite_finish)
    public void finish(View view) {
        Log.d("jia", "gitude  " + gitude);
        Log.d("jia", "titude  " + titude);
        // Blocks only when no fix has arrived and GPS is off; e.g. gitude 0.0 with GPS disabled
        // opens location settings, while a recorded fix skips the check even with GPS off.
        if ((gitude <= 0 || titude <= 0) && !lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            T.toast(this, "请开启GPS导航...");
            // 返回开启GPS导航设置界面
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // Opens the system location settings; no save is attempted on this tap.
            startActivityForResult(intent, 0);
        } else {
            final String name = nameEdit.getText().toString().trim();
            String detailsSite = detailsSiteEdit.getText().toString().trim();
            String pro = proText.getText().toString().trim();
            String city = cityText.getText().toString().trim();
            String county = countyText.getText().toString().trim();
            // Region names are joined without separators; e.g. "A", "B", "C" with detail "D" give
            // "ABCD" in the result's address extra.
            final String address = pro + city + county;

            // Name and detailed address are required; the region texts are not checked, so empty
            // ones simply add nothing.
            if (TextUtils.isEmpty(name)) {
                T.toast(this, "请输入门诊部名!");
                return;
            } else if (TextUtils.isEmpty(detailsSite)) {
                T.toast(this, "请输入详细地址!");
                return;
            }
            final Intent intent = new Intent();
            intent.putExtra("index", index);
            intent.putExtra("name", name);
            intent.putExtra("address", address + detailsSite);
            Map<String, String> map = new HashMap<>();

            // Add mode creates a site; edit mode updates the one identified by address_id from the
            // intent.
            if ("1".equals(type)) {
                map.put("opt", "Doctor/CreateDoctorAddress");

            } else {
                map.put("opt", "Doctor/EditAddress");
                map.put("address_id", address_id);

            }

            // The token is added only when a user is stored; otherwise the request goes out
            // without it.
            if (UserManager.getUser() != null) {
                map.put("token", UserManager.getUser().token);//token
            }

            map.put("department", name);
            // Only the county id is sent as the area; the province and city ids are not part of
            // the request.
            map.put("area", countyPid);//地域
            map.put("address", detailsSite);//location
            // Coordinates are sent in Java's double string form, e.g. "0.0" when no fix has
            // arrived.
            map.put("lng", gitude+"");
            map.put("lat", titude+"");

            new OkHttps().post(map, new OkHttps.OnNetCallBack() {
                @Override
                public void succeed(String response) {
                    BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                    T.toast(ChoiceSiteActivity.this, baseBean.msg);
                    // The result intent was filled before the request, so it carries the form
                    // values rather than anything from the response; the finish() below is the
                    // no-argument Activity method, not this handler.
                    setResult(SITEINTENTREPONSE, intent);
                    finish();

                }

                @Override
                public void failed() {

                }

                @Override
                public void gologin() {
                    // A login-required response opens the login screen while this activity stays
                    // open.
                    startActivity(new Intent(ChoiceSiteActivity.this, LoginActivity.class));
                }

                @Override
                public void error() {

                }
            });
        }
    }

    /***
     * 显示popuWindow
     * @param view
     */
    private void showPopListView(View view, final int type) {
        // 创建ListView
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        // 处理popWindow 显示内容
        handleListView(contentView, type);
        // 创建并显示popWindow
        int width = view.getWidth();
        // Height grows with the row count: 9 or more rows give 800, 5 rows give 450, and 2 rows or
        // fewer give 180; the width matches the anchor button.
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(width, myProListItems.size() >= 9 ? 800 : myProListItems.size() >= 8 ? 720
                        : myProListItems.size() >= 7 ? 670 : myProListItems.size() >= 6 ? 540 :
                        myProListItems.size() >= 5 ? 450 : myProListItems.size() >= 4 ? 360 :
                                myProListItems.size() >= 3 ? 270 : 180)
                .create()
                .showAsDropDown(view, 0, 0);
    }


    /***
     * 处理popuWindow显示内容
     */
    private void handleListView(View contentView, int type) {
        // Builds a vertical list of the current rows; they are copied into a CircularArray for
        // ProCityCountyAdapter, which reports picks to onProClick with this popup's type.
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        CircularArray<SiteBean.DataBean.MyListItem> list = new CircularArray<>();
        for (SiteBean.DataBean.MyListItem s : myProListItems) {
            list.addLast(s);
        }
        ProCityCountyAdapter adapter = new ProCityCountyAdapter(this, recyclerView, list, type);
        adapter.setOnItemChoiceSiteClickListner(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onProClick(int item, String pid, int type) {
        // Closes the popup first; item indexes myProListItems, which still holds the rows this
        // popup showed.
        mListPopWindow.dissmiss();
        // A province pick starts two lookups in a row: fetch its cities, take the first as the
        // city, then fetch that city's counties and take the first as the county.
        if (1 == type) {
            proText.setText(myProListItems.get(item).text);
            proPid = myProListItems.get(item).id;

            Map<String, String> map = new HashMap<>();
            map.put("opt", "System/Area");
            map.put("pid", proPid);        //必填，父ID

            new OkHttps().post(map, new OkHttps.OnNetCallBack() {
                @Override
                public void succeed(String response) {
                    Gson gson = new Gson();
                    SiteBean bean = gson.fromJson(response, SiteBean.class);
                    List<SiteBean.DataBean.MyListItem> rows = bean.data.rows;
                    // An empty city list leaves the previous city and county texts and ids in
                    // place.
                    if (rows.size() > 0) {
                        cityText.setText(rows.get(0).text);
                        cityPid = rows.get(0).id;
                        updateCounry(rows.get(0).id);
                    }
                }

                @Override
                public void failed() {

                }

                @Override
                public void gologin() {

                }

                @Override
                public void error() {

                }
            });

        } else if (2 == type) {
            cityText.setText(myProListItems.get(item).text);
            cityPid = myProListItems.get(item).id;
            // A city pick refreshes only the county, through updateCounry.
            updateCounry(cityPid);
        } else if (3 == type) {
            countyText.setText(myProListItems.get(item).text);
            // A county pick only sets countyPid, which is the area sent on save.
            countyPid = myProListItems.get(item).id;
        }
    }


    /**
     * Fetches the children of id and selects the first as the county. The result does not touch
     * myProListItems, so an open popup's rows stay valid.
     */
    private void updateCounry(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "System/Area");
        map.put("pid", id);        //必填，父ID

        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                Gson gson = new Gson();
                SiteBean bean = gson.fromJson(response, SiteBean.class);
                List<SiteBean.DataBean.MyListItem> rows = bean.data.rows;
                // With no rows the county text and id stay unchanged.
                if (rows.size() > 0) {
                    countyText.setText(rows.get(0).text);
                    countyPid = rows.get(0).id;
                }
            }

            @Override
            public void failed() {

            }

            @Override
            public void gologin() {

            }

            @Override
            public void error() {

            }
        });
    }


    /**
     * 定位SDK监听函数
     */
    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes and fixes of server-error type keep the last coordinates; any other
            // location type overwrites both values.
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                gitude = location.getLongitude();
                titude = location.getLatitude();

                Log.i("jia", "longitude  " + gitude);
                Log.i("jia", "latitude  " + titude);
            } else {
                Log.i("jia", "longitude  " + gitude);
            }
        }

        public void onConnectHotSpotMessage(String s, int i) {

        }

    };

    /**
     * Below API 23 nothing is requested. On 23 and above the two location permissions are added
     * whenever missing, storage and phone state go through addPermission, and all collected names
     * are requested together with SDK_PERMISSION_REQUEST.
     */
    @TargetApi(23)
    private void getPersimmions() {
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<String>();
            // 定位精确位置
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);

            }
            // 定位大致位置
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            /*
             * 读写权限和电话状态权限非必要权限(建议授予)只会申请一次，用户同意或者禁止，只会弹一次
			 */
            // 读写权限
            if (addPermission(permissions,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Storage and phone state enter the list only when missing and no rationale is
                // due; a true return just appends a note to permissionInfo.
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            // 读取电话状态权限
            if (addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
                permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n";
            }

            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    /**
     * Returns true without adding when the permission is already granted or a rationale should be
     * shown; otherwise it adds the permission to the list and returns false. E.g. a permission
     * never asked for before is added and yields false.
     */
    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }

        } else {
            return true;
        }
    }

    /**
     * Results are passed to the superclass only; nothing in this class reacts to a grant or
     * denial.
     */
    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        // Collects distinct non-null keys in arrival order, e.g. keys a, a, b give two rows; the
        // popup opens only when at least one key remains.
        List<String> nameList = new ArrayList<>();
        if (res != null && res.getAllSuggestions() != null && res.getAllSuggestions().size() > 0) {
            for (SuggestionResult.SuggestionInfo c : res.getAllSuggestions()) {
                if (c.key != null && !nameList.contains(c.key.toString())) {
                    nameList.add(c.key.toString());
                }
            }
        }

        if (null != nameList && nameList.size() > 0) {
            initNameView(nameList);
        }
    }

    private void initNameView(List<String> rows) {
        // 创建ListView
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        // 处理popWindow 显示内容
        showName(contentView, rows);
        // 创建并显示popWindow
        int width = nameRela.getWidth();

        // Sized like the region popup except that one row gets 90 instead of 180; it is anchored
        // under nameRela and takes its width.
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(width, rows.size() >= 9 ? 800 : rows.size() >= 8 ? 720
                        : rows.size() >= 7 ? 670 : rows.size() >= 6 ? 540 :
                        rows.size() >= 5 ? 450 : rows.size() >= 4 ? 360 :
                                rows.size() >= 3 ? 270 : rows.size() >= 2 ? 180 : 90)
                .create()
                .showAsDropDown(nameRela, 0, 0);
    }


    /***
     * 处理popuWindow显示内容
     */
    private void showName(View contentView, List<String> rows) {
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // Picks from this list go to onSitenameClick, not onProClick.
        final SiteNameAdapter adapter = new SiteNameAdapter(this, rows);
        adapter.setOnItemChoiceSiteClickListner(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Hides the soft keyboard once the list is bound.
        AppUtils.hideInputMethod(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销监听并停止定位, 应用里的定位服务不再留着这个界面
        locationService.unregisterListener(mListener);
        locationService.stop();
    }

    @Override
    public void onSitenameClick(String sitename) {
        // Clearing the flag before setText lets onTextChanged skip this programmatic change, and
        // afterTextChanged restores it. A null name writes an empty string.
        isFinishClick = false;
        nameEdit.setText(null == sitename ? "" : sitename);
        mListPopWindow.dissmiss();
    }

}
