/*
 * Shows the logged-in doctor's appointments in a paged list with pull-to-refresh and load-more.
 * initData fetches page 1 once on create and builds the adapter only if rows come back; otherwise
 * it hides the list and shows the empty layout. Later refreshes and load-mores go through
 * loadData, which posts the same request with the current page and then replaces or appends rows.
 * onRefresh resets page to 1 and onLoadMore raises it before its request. A reply asking for login
 * opens the login screen, and tapping an appointment opens that user's info screen.
 */
package com.example.administrator.doctorapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.adapter.BaseAdapter;
import com.example.administrator.doctorapp.adapter.SubscribeListAdapter;
import com.example.administrator.doctorapp.entry.SubscribeListBean;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscribeListActivity extends TitleBarActivity implements SwipeRefreshLayout.OnRefreshListener,BaseAdapter.OnLoadMoreListener, SubscribeListAdapter.OnSubscribeListener{

    @BindView(R.id.clinical_rela)
    RelativeLayout relativeLayout;

    @BindView(R.id.subscribelist_recycleview)
    RecyclerView recyclerView;

    @BindView(R.id.subscribelist_refresh)
    SwipeRefreshLayout refreshLayout;

    private SubscribeListAdapter subscribeListAdapter;
    /**
     * Page number sent with each request, starting at 1; the page size is always 10.
     */
    private int page = 1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscriberlist);
        setTitle("预约列表");
        init();
    }

    private void init() {
        refreshLayout.setColorSchemeResources(R.color.themecolor);
        refreshLayout.setOnRefreshListener(this);
        initData();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "Doctor/MyAppointment");
        // The token is added only when a user is cached; otherwise the request goes out without
        // one.
        if (UserManager.getUser()!=null) {
            map.put("token", UserManager.getUser().token);
        }
        map.put("page",""+page);
        map.put("page_size","10");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                SubscribeListBean subscribeListBean = new Gson().fromJson(response,SubscribeListBean.class);
                // Null data, null rows and an empty row list all count as no appointments.
                if(subscribeListBean.getData()!=null &&subscribeListBean.getData().getRows() != null && subscribeListBean.getData().getRows().size()>0){
                    initView(subscribeListBean.getData().getRows());
                }else {
                    recyclerView.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void failed() {

            }

            @Override
            public void gologin() {
                startActivity(new Intent(SubscribeListActivity.this, LoginActivity.class));
            }

            @Override
            public void error() {

            }
        });
    }

    private void initView(List<SubscribeListBean.DataBean.RowsBean> list) {
        subscribeListAdapter = new SubscribeListAdapter(SubscribeListActivity.this);
        subscribeListAdapter.setData(list);
        // A full page may mean more rows exist: 10 rows turn load-more on, while 7 turn it off.
        subscribeListAdapter.hasMore(list.size() >= 10);
        subscribeListAdapter.setOnSubscribeListener(this);
        subscribeListAdapter.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(subscribeListAdapter);
        recyclerView.setVisibility(View.VISIBLE);
        relativeLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.imageViewBack)
    public void back(View view){
        finish();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        page++;
        loadData(false);
    }

    /**
     * When isRefreth is true, the rows of page 1 replace the list; when it is false, the next
     * page's rows are appended.
     */
    private void loadData(final boolean isRefreth) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "Doctor/MyAppointment");
        if (UserManager.getUser()!=null) {
            map.put("token", UserManager.getUser().token);
        }
        map.put("page",""+page);
        map.put("page_size","10");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                SubscribeListBean subscribeListBean = new Gson().fromJson(response,SubscribeListBean.class);
                if(subscribeListBean.getData()!=null &&subscribeListBean.getData().getRows() != null && subscribeListBean.getData().getRows().size()>0){
                    // The old rows are cleared only after a non-empty reply, so a refresh that
                    // brings nothing does not empty the list.
                    if(isRefreth){
                        if(subscribeListAdapter!=null){
                            subscribeListAdapter.clearData();
                        }
                        refreshLayout.setRefreshing(false);
                    }
                    if(subscribeListAdapter!=null) {
                        subscribeListAdapter.appendData(subscribeListBean.getData().getRows());
                        // The same full-page rule as initView: fewer than 10 rows ends load-more.
                        subscribeListAdapter.hasMore(subscribeListBean.getData().getRows().size() >= 10 ? true : false);
                    } else initView(subscribeListBean.getData().getRows());
                }else {
                    // On an empty reply, a refresh only stops the spinner and keeps the current
                    // rows, while a load-more turns further loading off.
                    if(isRefreth){
                        refreshLayout.setRefreshing(false);
                    }else{
                        subscribeListAdapter.hasMore(false);
                    }
                }
            }

            @Override
            public void failed() {
                // A failed refresh stops the spinner; after a failed load-more the next one asks
                // for the same page again.
                if (isRefreth) {
                    refreshLayout.setRefreshing(false);
                } else {
                    page--;
                }
            }

            @Override
            public void gologin() {
                startActivity(new Intent(SubscribeListActivity.this, LoginActivity.class));
            }

            @Override
            public void error() {
                failed();
            }
        });
    }

    @Override
    public void onItem(String userid) {
        // Items with an empty user id do nothing when tapped.
        if(!TextUtils.isEmpty(userid)) {
            startActivity(new Intent(SubscribeListActivity.this, UserInfoActivity.class).putExtra("userid",userid));
        }
    }
}
