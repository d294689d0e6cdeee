/*
 * Runs the home screen. It fills bound views from four server requests sent through OkHttps, keeps
 * the unread-message badge up to date, and runs a location client whose first usable fix reloads
 * the merchant list with that position. Startup goes from onViewCreated through the permission
 * check to init, which starts location, loads today's schedule (falling back to the arrangement
 * list when there is none), fills the user name, sets click listeners and loads merchant page 1.
 * The callbacks share page, area, latitude, longitude, totalCount and isLocationSuccese. Each
 * success callback checks getView() first because answers can arrive after onDestroyView, and
 * EventBus events rerun parts of this sequence.
 */
package com.example.administrator.doctorapp.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationData;
import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.activity.CanAnpaiTimeActivity;
import com.example.administrator.doctorapp.activity.LoginActivity;
import com.example.administrator.doctorapp.activity.MyMessageActivity;
import com.example.administrator.doctorapp.activity.SearchActivity;
import com.example.administrator.doctorapp.activity.SubscribeListActivity;
import com.example.administrator.doctorapp.adapter.BaseAdapter;
import com.example.administrator.doctorapp.adapter.HomeAnpaiAdapter;
import com.example.administrator.doctorapp.adapter.MerchantListAdapter;
import com.example.administrator.doctorapp.entry.AnpaiTimeBean;
import com.example.administrator.doctorapp.entry.HomeTodayBean;
import com.example.administrator.doctorapp.entry.MerchantListBean;
import com.example.administrator.doctorapp.entry.MessageCountBean;
import com.example.administrator.doctorapp.event.AnpaiTimeEvent;
import com.example.administrator.doctorapp.event.LoginEvent;
import com.example.administrator.doctorapp.event.MessageEvent;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.service.LocationService;
import com.example.administrator.doctorapp.utils.AppUtils;
import com.example.administrator.doctorapp.utils.PermissionUtil;
import com.example.administrator.doctorapp.utils.SPUtils;
import com.example.administrator.doctorapp.utils.T;
import com.example.administrator.doctorapp.utils.UserManager;
import com.example.administrator.doctorapp.widget.BadgeView;
import com.example.administrator.doctorapp.widget.BottomDialog;
import com.example.administrator.doctorapp.widget.zxing.CaptureActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主页
 */

public class HomeFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener
        , MerchantListAdapter.OnHomeItemClickListner, BaseAdapter.OnLoadMoreListener, BottomDialog.OnAddressSelectedListener {

    /**
     * These fields are filled by HomeFragment$$ViewBinder and set back to null when its unbinder
     * runs.
     */
    @BindView(R.id.home_swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.home_search_name)
    TextView username;
    @BindView(R.id.home_time)
    TextView time;
    @BindView(R.id.home_site)
    TextView site;
    @BindView(R.id.home_appointment_num_rela)
    RelativeLayout appointmentNumRela;
    @BindView(R.id.home_appointment_num)
    TextView appointmentNum;
    @BindView(R.id.home_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.home_message_num)
    BadgeView badgeView;
    @BindView(R.id.home_today)
    LinearLayout todayLinear;
    @BindView(R.id.home_anpai)
    LinearLayout anpaiLinear;
    @BindView(R.id.home_anpai_recycleview)
    RecyclerView anpaiRecycleView;
    @BindView(R.id.home_site_filter)
    LinearLayout filterLinear;
    @BindView(R.id.home_place)
    TextView place;
    @BindView(R.id.home_diqu)
    TextView diqu;
    @BindView(R.id.home_zuijin)
    TextView zuijin;
    /**
     * Unread count shown on the badge; the server total sets it, and upMessage either adds to it
     * or replaces it.
     */
    private int totalCount = 0;
    /**
     * Set by the first fix with non-zero coordinates and never cleared in this class, so later
     * fixes neither reload the list nor overwrite the saved position.
     */
    private boolean isLocationSuccese = false;//判断是否定位到

    /**
     * Resets paging to page 1 and reruns the whole init sequence, which also starts the
     * LocationClient again when it is not running.
     */
    @Override
    public void onRefresh() {
        // The spinner is turned off at once instead of waiting for the requests to answer.
        swipeRefreshLayout.setRefreshing(false);
        page = 1;
        init();
    }

    @Override
    public void onHomeItemClick(String id) {
        // The clicked merchant's id is passed to CanAnpaiTimeActivity under the extra key mer_id.
        startActivity(new Intent(getActivity(), CanAnpaiTimeActivity.class).putExtra("mer_id", id));
    }

    /**
     * page is incremented before the request; initMerchantData(false) sends this value rather
     * than "1".
     */
    @Override
    public void onLoadMore() {
        // With page 1 on screen, the request asks for page 2; because page is no longer 1 the
        // adapter is kept and initRecycleview appends the new rows.
        page++;
        initMerchantData(false);
    }

    /**
     * Filters the list by the chosen area id, starting again from page 1.
     */
    @Override
    public void setOnAddressSelectedListener(String pid, String siteName) {
        // Highlights the area filter and greys the nearest option; the home_zuijin branch of
        // onClick does the reverse.
        place.setTextColor(Color.parseColor("#00aced"));
        diqu.setTextColor(Color.parseColor("#00aced"));
        zuijin.setTextColor(Color.parseColor("#3c3c3c"));
        place.setText(siteName);
        area = pid;
        page = 1;
        // isAdd is false while page is 1, so a fresh adapter is still made and an empty answer
        // goes to initRecycleview(null) instead of keeping the old rows.
        initMerchantData(false);
    }

    /**
     * Callback to the host after a successful QR scan, called from onActivityResult.
     */
    public interface HomeGotoClinalListener {
        void onGoto();
    }

    private HomeGotoClinalListener homeGotoClinalListener;
    /**
     * Replaced on every first-page answer; load-more answers append to the existing instance.
     */
    private MerchantListAdapter homeAdapter;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    /**
     * Subscribes to EventBus here, so login and message events only arrive while the view exists
     * (onDestroyView unsubscribes).
     * The badge request runs before the permission check.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout.setColorSchemeResources(R.color.themecolor);//刷新颜色变化
        swipeRefreshLayout.setOnRefreshListener(this);
        // Pairs with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice without unregistering in between.
        EventBus.getDefault().register(this);
        badgeView.setTypeface(Typeface.DEFAULT);//改变字体
        badgeView.setVisibility(View.VISIBLE);
        initMessageNumData();
        // The page skips the request only if all four permissions are already granted; missing any
        // one goes through requestContactsPermissions.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestContactsPermissions();
        } else {
            init();//获取后台数据
        }
    }

    /**
     * Matches the request sent in requestContactsPermissions to its answer in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CONTACTS = 1;
    private static final String[] PERMISSIONS_CONTACT = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CONTACTS) {
            // A denial starts the page anyway without asking again, so the prompt cannot loop.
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
     * All four are requested when none wants a rationale (never asked, as on the first start; the
     * system itself refuses those the user chose not to be asked about again); after an earlier
     * refusal init() runs without a system prompt.
     */
    private void requestContactsPermissions() {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS_CONTACT, REQUEST_CONTACTS);
        } else {
            init();
        }
    }

    @Subscribe
    public void upLogin(LoginEvent loginEvent) {
        // Only a login value of "succeed" reruns init. loginorlogout and upTodayView receive the
        // same event, so a successful login also refreshes the badge, and today's data is
        // requested both here and in upTodayView.
        if ("succeed".equals(loginEvent.login)) {
            init();
        }
    }

    private LocationService locationService;

    /**
     * Location starts first so a fix can arrive while the other requests run.
     * initMerchantData(true) sends whatever latitude and longitude hold at that moment (0.0 before
     * any fix), and the listener reloads the list once the first fix arrives.
     */
    private void init() {
        initLocation();
        initTodayData();
        initView();
        initListener();
        initMerchantData(true);
    }

    /**
     * Created once and kept for the fragment's life; initLocation restarts it after a stop.
     */
    private LocationClient mLocClient;

    /**
     * The first call makes the client, later calls start it again when it is not running;
     * onDestroyView stops it. The scan span of 1000 ms makes the listener fire about once per
     * second, with coordinates in the bd09ll system.
     */
    private void initLocation() {
        if (mLocClient != null) {
            if (!mLocClient.isStarted()) mLocClient.start();
            return;
        }
        mLocClient = new LocationClient(getActivity());
        //注册监听函数
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Stopping the client ends the once-per-second callbacks while the fragment has no view.
        if (mLocClient != null) mLocClient.stop();
    }

    /**
     * Asks the server for the unread count, sending the token only when a user is logged in.
     */
    private void initMessageNumData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("opt", "Doctor/NoReadMsgCount");
        if (UserManager.getUser() != null)
            map.put("token", UserManager.getUser().token);
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                if (getView() == null) return; // 用户已离开, 视图已销毁
                MessageCountBean messageCountBean = new Gson().fromJson(response, MessageCountBean.class);
                if (messageCountBean.data != null && messageCountBean.data.total != null) {
                    // AppUtils.getNum turns the total into an int. The value also becomes the base
                    // that later push counts in upMessage add to.
                    totalCount = AppUtils.getNum(messageCountBean.data.total);
                    initMessageNum(totalCount);
                }
            }

            @Override
            public void failed() {
                if (getView() == null) return;
                // A failure, login redirect or error shows zero rather than an older count.
                badgeView.setBadgeCount(0);
            }

            @Override
            public void gologin() {
                if (getView() == null) return;
                badgeView.setBadgeCount(0);

            }

            @Override
            public void error() {
                if (getView() == null) return;
                badgeView.setBadgeCount(0);
            }
        });
    }

    @Subscribe
    public void loginorlogout(LoginEvent loginEvent) {
        // Runs on every LoginEvent, whatever its login value, so the badge follows the current
        // account.
        initMessageNumData();
    }

    @Subscribe
    public void upMessage(MessageEvent messageEvent) {
        int messageNum = messageEvent.messageNum;
        // A push event (isJiguang true) adds its count; any other event carries the full count and
        // replaces it. Example: total 3 plus a push of 2 gives 5, and laba's (false, 0) event sets
        // it to 0.
        if (messageEvent.isJiguang)
            totalCount = totalCount + messageNum;
        else
            totalCount = messageNum;
        initMessageNum(totalCount);
    }

    private void initMessageNum(int totalCount) {
        badgeView.setBadgeCount(totalCount);
    }

    /**
     * A zero latitude or longitude counts as no fix. If GPS is off, location stops and the user is
     * sent to the location settings; it starts again when the user comes back (onActivityResult).
     * Otherwise the running client keeps trying.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // Both fields are written on every callback, so a later reading of 0.0 replaces an
            // earlier fix in them.
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            if (longitude != 0 && latitude != 0) {
                // Only the first usable fix saves the position under the "location" preferences
                // and reloads page 1 with it; the client keeps running, but later fixes change
                // only the two fields.
                if (!isLocationSuccese) {
                    SPUtils.saveString(getActivity(), "location", "longitude", longitude + "");
                    SPUtils.saveString(getActivity(), "location", "latitude", latitude + "");
                    isLocationSuccese = true;
                    initMerchantData(true);
                }
            } else {
                LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
                    T.toast(getActivity(), "请开启GPS导航...");
                    mLocClient.stop();
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 0);
                } else
                    initLocation();
            }
        }

    }

    /**
     * The client registers this listener in initLocation.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Both values are 0.0 until the first callback and are sent as text with every merchant
     * request.
     */
    private double latitude;     //纬度信息
    private double longitude;       //经度信息

    /**
     * isAdd true always asks for page "1" and resets the page counter; false sends the current page.
     * page_size 10 matches the hasMore threshold in initRecycleview.
     */
    private void initMerchantData(final boolean isAdd) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("opt", "Doctor/MerchantList");
        // area is null until a place is picked in the BottomDialog, and becomes null again after
        // choosing the nearest option.
        map.put("area", area);
        // Before any fix, "" + 0.0 sends "0.0".
        map.put("lat", "" + latitude);
        map.put("lng", "" + longitude);
        if (isAdd) page = 1;
        map.put("page", isAdd ? "1" : "" + page);
        map.put("page_size", "10");
        if (UserManager.getUser() != null)
            map.put("token", UserManager.getUser().token);
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                if (getView() == null) return;
                MerchantListBean merchantListBean = new Gson().fromJson(response, MerchantListBean.class);
                // A fresh adapter for page 1; a later page is appended to the rows on screen.
                if (isAdd || page == 1) homeAdapter = new MerchantListAdapter(getActivity());
                // On a reload an empty result keeps the list already on screen; an empty filtered
                // list shows no rows, an empty later page ends paging.
                if (isAdd) {
                    if (merchantListBean.getData() != null && merchantListBean.getData().getRows() != null && merchantListBean.getData().getRows().size() > 0) {
                        initRecycleview(merchantListBean.getData().getRows());
                    }
                } else {
                    if (merchantListBean.getData() != null && merchantListBean.getData().getRows() != null && merchantListBean.getData().getRows().size() > 0) {
                        initRecycleview(merchantListBean.getData().getRows());
                    } else
                        initRecycleview(null);
                }
            }

            // A failed load leaves the rows on screen as they were.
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
     * Area id chosen in the BottomDialog, or null when the list has no area filter.
     */
    private String area = null;
    /**
     * Current merchant page, counted from 1. Refresh, the filters and isAdd requests reset it;
     * onLoadMore raises it.
     */
    private int page = 1;

    /**
     * With data, the today card is shown and the arrangement list hidden; with no data, the card
     * is hidden and the arrangement list is requested instead.
     */
    private void initTodayData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("opt", "Doctor/TodayDiagnosis");
        if (UserManager.getUser() != null)
            map.put("token", UserManager.getUser().token);
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                if (getView() == null) return;
                HomeTodayBean homeTodayBean = new Gson().fromJson(response, HomeTodayBean.class);
                if (homeTodayBean.getData() != null) {
                    anpaiLinear.setVisibility(View.GONE);
                    todayLinear.setVisibility(View.VISIBLE);
                    initTodayView(homeTodayBean);
                } else {
                    todayLinear.setVisibility(View.GONE);
                    initAnpaiData();
                }
            }

            @Override
            public void failed() {
                if (getView() == null) return;
                // On failure the arrangement block is shown before its data arrives; initAnpaiData
                // hides it again if it returns no rows.
                anpaiLinear.setVisibility(View.VISIBLE);
                todayLinear.setVisibility(View.GONE);
                initAnpaiData();
            }

            @Override
            public void gologin() {
                if (getView() == null) return;
                // The today texts are cleared only when no user is logged in, so a logged-out
                // screen does not keep the previous account's schedule.
                if (UserManager.getUser() == null) {
                    time.setText(null);
                    site.setText(null);
                    appointmentNum.setText(null);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    /**
     * The token is sent only when a user is logged in, as in the other requests.
     */
    private void initAnpaiData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("opt", "Doctor/Diagnosis");
        if (UserManager.getUser() != null)
            map.put("token", UserManager.getUser().token);
        map.put("type", "1");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                if (getView() == null) return;
                AnpaiTimeBean anpaiTimeBean = new Gson().fromJson(response, AnpaiTimeBean.class);
                // The block is shown only for a non-empty list; null data, null rows or zero rows
                // hide it.
                if (anpaiTimeBean.getData() != null && anpaiTimeBean.getData().getRows() != null && anpaiTimeBean.getData().getRows().size() > 0) {
                    anpaiLinear.setVisibility(View.VISIBLE);
                    initAnpaiTimeView(anpaiTimeBean.getData().getRows());
                } else
                    anpaiLinear.setVisibility(View.GONE);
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
     * A new adapter and layout manager on each call, so each answer replaces the rows shown
     * before.
     */
    private void initAnpaiTimeView(List<AnpaiTimeBean.DataBean.RowsBean> rows) {
        HomeAnpaiAdapter anpaiAdapter = new HomeAnpaiAdapter(getActivity(), rows);
        anpaiRecycleView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        anpaiRecycleView.setAdapter(anpaiAdapter);
    }

    /**
     * Builds the hours text. An empty morning start shows only the afternoon range, an empty
     * afternoon start shows only the morning, and otherwise both appear, e.g. "08:00 - 12:00
     * 14:00 - 17:00". If both starts are empty, the first branch wins.
     */
    private void initTodayView(HomeTodayBean homeTodayBean) {
        String times;
        if (TextUtils.isEmpty(homeTodayBean.getData().getMorning_start())) {
            times = homeTodayBean.getData().getAfternoon_start() + " - " + homeTodayBean.getData().getAfternoon_end();
        } else if (TextUtils.isEmpty(homeTodayBean.getData().getAfternoon_start())) {
            times = homeTodayBean.getData().getMorning_start() + " - " + homeTodayBean.getData().getMorning_end();
        } else {
            times = homeTodayBean.getData().getMorning_start() + " - " + homeTodayBean.getData().getMorning_end() + "  " + homeTodayBean.getData().getAfternoon_start() + " - " + homeTodayBean.getData().getAfternoon_end();
        }
        // AppUtils.getWeek turns the week value into a day label, followed by four spaces and the
        // hours.
        time.setText(AppUtils.getWeek(homeTodayBean.getData().getWeek()) + "    " + times);
        site.setText(homeTodayBean.getData().getAddress());
        // A num of 5 gives "共有5位预约".
        appointmentNum.setText("共有" + homeTodayBean.getData().getNum() + "位预约");
    }

    /**
     * Called on each init, so the name follows login events that rerun init.
     */
    private void initView() {
        if (UserManager.getUser() != null)
            username.setText(UserManager.getUser().truename);
        else
            username.setText("请登录");
    }

    /**
     * Sets the click and load-more listeners and attaches homeAdapter with a new layout manager;
     * on a load-more page the same adapter, now holding the appended rows, is attached again.
     */
    private void initRecycleview(List<MerchantListBean.DataBean.RowsBean> rows) {
        recyclerView.setFocusable(false);
        homeAdapter.setOnHomeItemClickListner(this);
        homeAdapter.appendData(rows);
        // null ends load-more. A full page keeps it on (10 rows gives true, 7 gives false).
        homeAdapter.hasMore(rows == null ? false : rows.size() >= 10);
        homeAdapter.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(homeAdapter);
    }

    /**
     * onActivityResult checks this code for the scan result; code 0 marks the return from the GPS
     * settings screen.
     */
    private static final int REQUESTCODE = 1;//扫描二维码请求
    private static final int REQUESTCODEINTENT = 17;

    /**
     * Only these three views use the fragment's onClick; home_user, home_search and home_laba are
     * wired by the binder to their own methods.
     */
    private void initListener() {
        appointmentNumRela.setOnClickListener(this);
        filterLinear.setOnClickListener(this);
        zuijin.setOnClickListener(this);
    }

    @OnClick(R.id.home_user)
    public void user(View view) {
        // A logged-in user opens the scanner and waits for its result; without a user, the login
        // screen opens instead.
        if (UserManager.getUser() != null)
            startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQUESTCODE);//扫描二维码
        else
            startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @OnClick(R.id.home_search)
    public void search(View view) {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    @OnClick(R.id.home_laba)
    public void laba(View view) {
        if (UserManager.getUser() != null) {
            // EventBus delivers this post to upMessage, which sets totalCount to 0 and empties the
            // badge before the message list opens.
            EventBus.getDefault().post(new MessageEvent(false, 0));//重置极光消息条目
            startActivity(new Intent(getActivity(), MyMessageActivity.class));
        } else
            startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_appointment_num_rela:
                if (UserManager.getUser() != null)
                    startActivity(new Intent(getActivity(), SubscribeListActivity.class));
                else
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.home_zuijin:
                // The nearest option turns the area texts grey, highlights itself, shows "不限" and
                // drops the area filter.
                place.setTextColor(Color.parseColor("#3c3c3c"));
                diqu.setTextColor(Color.parseColor("#3c3c3c"));
                zuijin.setTextColor(Color.parseColor("#00aced"));
                place.setText("不限");
                area = null;
                page = 1;
                // With isAdd true, an empty answer leaves the rows already shown.
                initMerchantData(true);
                break;
            case R.id.home_site_filter:
                // A new dialog opens on each click; the chosen area returns through
                // setOnAddressSelectedListener.
                BottomDialog bottomDialog = new BottomDialog(getActivity());
                bottomDialog.setOnAddressSelectedListener(this);
                bottomDialog.show();
                break;
        }
    }

    @Subscribe
    public void upJigou(AnpaiTimeEvent anpaiTimeEvent) {
        initMerchantData(true);
    }

    @Subscribe
    public void upTodayView(LoginEvent loginEvent) {
        // Reloads today's card on every LoginEvent, whatever its login value.
        initTodayData();
    }

    public void setHomeGotoClinalListener(HomeGotoClinalListener homeGotoClinalListener) {
        this.homeGotoClinalListener = homeGotoClinalListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a scan that returns CaptureActivity.RESULTCODE calls the host, so
        // homeGotoClinalListener must be set before the scan is started.
        if (requestCode == REQUESTCODE && resultCode == CaptureActivity.RESULTCODE) {// 扫码二维码成功

            homeGotoClinalListener.onGoto();//跳转接口
        }
        // Code 0 comes from the GPS settings screen opened by the location listener; the stopped
        // client restarts whatever result that screen returns.
        if (requestCode == 0) initLocation();//从GPS设置页回来, 重新定位
    }

}
