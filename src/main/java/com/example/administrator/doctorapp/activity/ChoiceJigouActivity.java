/*
 * Lets the user pick a medical institution from a paged list fetched from the server, filtered by
 * typed name, chosen area and the device's current position. Startup first asks for four
 * permissions (unless held or refused before), then init() starts Baidu location and hooks up the
 * search box and filter views. The first non-zero location fix triggers the first page load; later
 * loads come from search, the filter bar, scrolling, or an AnpaiTimeEvent on EventBus. The fields
 * name, area, latitude, longitude and page are the shared query state that every request reads,
 * and a page-1 response rebuilds the adapter on the RecyclerView; later pages are appended.
 */
package com.example.administrator.doctorapp.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationData;
import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.adapter.BaseAdapter;
import com.example.administrator.doctorapp.adapter.MerchantListAdapter;
import com.example.administrator.doctorapp.entry.MerchantListBean;
import com.example.administrator.doctorapp.event.AnpaiTimeEvent;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.AppUtils;
import com.example.administrator.doctorapp.utils.PermissionUtil;
import com.example.administrator.doctorapp.utils.T;
import com.example.administrator.doctorapp.utils.UserManager;
import com.example.administrator.doctorapp.widget.BottomDialog;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**选择机构
 * */
public class ChoiceJigouActivity extends TitleBarActivity implements MerchantListAdapter.OnHomeItemClickListner, BaseAdapter.OnLoadMoreListener, View.OnClickListener, BottomDialog.OnAddressSelectedListener {
    /**
     * The listener of the screen's one LocationClient; it writes the latitude and longitude fields.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Made by the first initLocation(), repeating its fix every second; stopped in onDestroy().
     */
    private LocationClient mLocClient;
    @BindView(R.id.choice_edit)
    EditText editText;
    @BindView(R.id.choice_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.choice_site_filter)
    LinearLayout filterLinear;
    @BindView(R.id.choice_place)
    TextView place;
    @BindView(R.id.choice_diqu)
    TextView diqu;
    @BindView(R.id.choice_zuijin)
    TextView zuijin;
    private MerchantListAdapter homeAdapter;
    /**
     * Set once by the first non-zero fix so that only that fix starts a load, even though fixes
     * keep arriving about once a second.
     */
    private boolean isLocationSuccese = false;
    /**
     * Set when the user is sent to the location settings, so that later zero fixes do not send
     * them there again.
     */
    private boolean isGpsAsked = false;
    /**
     * Area id from BottomDialog; null means no area filter and is put into the request map as is.
     */
    private String area = null;
    private String name = null;
    /**
     * 1-based page number; onLoadMore() increments it and "nearest" resets it to 1.
     */
    private int page = 1;
    private double latitude, longitude;
    private static final int REQUESTCODE = 1;
    private static final int REQUEST_CONTACTS = 1;
    private static final String[] PERMISSIONS_CONTACT = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering with EventBus here lets upJigou() receive AnpaiTimeEvent posts for as long
        // as the activity stays registered.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choicejigou);
        setTitle("选择医疗机构");
        EventBus.getDefault().register(this);
        AppUtils.showInputMethod(this);
        //查看权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            // 检查是否获得了权限（Android6.0运行时权限）
            init();
        } else {
            // 没有获得授权，申请授权
            requestContactsPermissions();
        }
    }

    /*用户处理请求权限的响应*/
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only REQUEST_CONTACTS is handled; if any result is not granted, the page starts
        // anyway without asking again (search and area filter need no location).
        if (requestCode == REQUEST_CONTACTS) {
            // 判断是否授权成功
            if (PermissionUtil.verifyPermissions(grantResults)) {
                init();
            } else {
                // 授权不通过: 不再申请, 照常初始化
                init();

            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 获取权限
     */
    private void requestContactsPermissions() {
        // 未曾拒绝过时申请权限(选过"不再询问"的由系统直接拒绝)，用户拒绝过(需要说明用途)时不再询问、直接初始化
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_CONTACT, REQUEST_CONTACTS);
        } else {
            // The user refused before, so the page starts without asking; location may then give
            // zero coordinates, which the listener handles.
            init();
        }
    }

    /**
     * Location must start before the list can load, because the first load waits for a non-zero
     * fix in MyLocationListenner.
     */
    private void init() {
        // 百度地图定位
        initLocation();
        initListner();

    }




    /**
     * The first call builds and starts the LocationClient; the listener calls it again when a fix
     * returns zero coordinates while GPS is on, and then the running client is kept, since it
     * repeats its fix every second.
     */
    private void initLocation() {
        if (mLocClient != null) return;
        // 创建定位客户端
        mLocClient = new LocationClient(this);
        // 注册监听器
        mLocClient.registerLocationListener(myListener);
        // 初始化参数配置
        LocationClientOption option = new LocationClientOption();
        // 打开GPS
        option.setOpenGps(true);
        // 设置坐标类型
        option.setCoorType("bd09ll");
        // 设置定位间隔
        option.setScanSpan(1000);
        // 设置定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 设置定位参数
        mLocClient.setLocOption(option);
        // 开始定位
        mLocClient.start();
    }

    private void initListner() {
        //输入框监听
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query; the typed text becomes the
                // name filter and the list restarts from page 1.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    name = editText.getText().toString();
                    initMerchantData(true);
                    return true;
                }
                return false;
            }
        });
        filterLinear.setOnClickListener(this);
        zuijin.setOnClickListener(this);

    }

    /**
     * isAdd true asks for page "1" and resets the page field to it; false sends the current page
     * field, for example 3 after two onLoadMore() calls.
     */
    private void initMerchantData(final boolean isAdd) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "Doctor/MerchantList");
        map.put("merchant_name", name);
        map.put("area", area);
        // The doubles are turned into text by concatenation, so before any fix both are sent as
        // "0.0".
        map.put("lat", latitude + "");
        map.put("lng", longitude + "");
        if (isAdd) page = 1;
        map.put("page", isAdd ? "1" : page + "");
        map.put("page_size", "10");
        // The token is added only when a user is logged in; otherwise the request goes without it.
        if (UserManager.getUser() != null) {
            map.put("token", UserManager.getUser().token);
        }
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String data) {
                MerchantListBean merchantListBean = new Gson().fromJson(data, MerchantListBean.class);
                // A fresh adapter for page 1; a later page is appended to the rows on screen.
                if (isAdd || page == 1) homeAdapter = new MerchantListAdapter(ChoiceJigouActivity.this);
                // An empty result shows no rows (a search with no match, an empty filtered list);
                // an empty later page ends paging.
                if (merchantListBean.getData() != null && merchantListBean.getData().getRows() != null && merchantListBean.getData().getRows().size() > 0) {
                    initRecycleview(merchantListBean.getData().getRows());
                } else {
                    initRecycleview(null);
                }

            }

            @Override
            public void failed() {
                // A failed load-more asks for the same page again next time.
                if (!isAdd && page > 1) page = page - 1;
            }

            @Override
            public void gologin() {

            }

            @Override
            public void error() {
                failed();
            }
        });

    }

    /**
     * Wires the adapter made in succeed() to this activity for item clicks and load-more, then
     * attaches it with a vertical layout.
     */
    private void initRecycleview(List<MerchantListBean.DataBean.RowsBean> rows) {
        recyclerView.setFocusable(false);
        homeAdapter.setOnHomeItemClickListner(this);
        homeAdapter.appendData(rows);
        // More pages are assumed when a full page came back, matching page_size 10: 10 rows gives
        // true, 7 gives false, and null gives false.
        homeAdapter.hasMore(rows == null ? false : rows.size() >= 10);
        homeAdapter.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(homeAdapter);

    }

    @Override
    public void onHomeItemClick(String id) {
        // The chosen institution's id goes to CanAnpaiTimeActivity under the "mer_id" extra.
        startActivity(new Intent(this, CanAnpaiTimeActivity.class).putExtra("mer_id", id));
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so the first load-more asks for page 2.
        page++;
        initMerchantData(false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // "Nearest" clears the area filter, shows "不限" in the place label, marks itself
            // selected and reloads from page 1, relying on latitude and longitude for ordering.
            case R.id.choice_zuijin:
                place.setTextColor(Color.parseColor("#3c3c3c"));
                diqu.setTextColor(Color.parseColor("#3c3c3c"));
                zuijin.setTextColor(Color.parseColor("#00aced"));
                place.setText("不限");
                area = null;
                page = 1;
                initMerchantData(true);
                break;
            case R.id.choice_site_filter:
                // The area picker reports its choice back through setOnAddressSelectedListener().
                BottomDialog bottomDialog = new BottomDialog(this);
                bottomDialog.setOnAddressSelectedListener(this);
                bottomDialog.show();
                break;

        }


    }

    /**
     * Called by BottomDialog with the picked area id and its display name; the area becomes the
     * filter and is marked selected.
     */
    @Override
    public void setOnAddressSelectedListener(String pid, String siteName) {
        place.setTextColor(Color.parseColor("#00aced"));
        diqu.setTextColor(Color.parseColor("#00aced"));
        zuijin.setTextColor(Color.parseColor("#3c3c3c"));
        place.setText(siteName);
        area = pid;
        // The filtered list starts again from page 1.
        page = 1;
        initMerchantData(false);
    }

    /**
     * Any AnpaiTimeEvent reloads page 1 with the current filters; with the default EventBus thread
     * mode this runs on the thread that posted the event.
     */
    @Subscribe
    public void upJigou(AnpaiTimeEvent anpaiTimeEvent) {
        initMerchantData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mLocClient != null) mLocClient.stop();
    }

    /**
     * Receives each location fix; zero in either coordinate is treated as no fix yet.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            // With no fix and GPS turned off, the user is sent once to the system location
            // settings; with GPS on, the running client's next fix is awaited.
            if (longitude == 0 || latitude == 0) {
                LocationManager alm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                if (!alm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
                    if (isGpsAsked) return;
                    isGpsAsked = true;
                    // 返回开启GPS导航设置界面
                    T.toast(ChoiceJigouActivity.this, "请开启GPS导航...");
                    Intent intent = new Intent(
                            android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 0); // 此为设置完成后返回到获取界面

                } else {
                    initLocation();
                }
            } else {
                // The first good fix loads the list once; later fixes only refresh latitude and
                // longitude for the next request.
                if (!isLocationSuccese) {
                    isLocationSuccese = true;
                    initMerchantData(true);
                }
            }
        }
    }



}
