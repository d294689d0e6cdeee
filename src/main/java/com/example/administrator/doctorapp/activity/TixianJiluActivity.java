/*
 * Lists the user's past withdrawals and their total, 16 rows per page, with pull-to-refresh and
 * load-more. initData fetches the first page, sets the total and builds the adapter. onRefresh and
 * onLoadMore adjust the shared page counter and call loadData, which either replaces or appends
 * rows. The adapter is created lazily, only when a page with rows arrives, so every later path
 * must cope with homeAdapter still being null.
 */
package com.example.administrator.doctorapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.adapter.BaseAdapter;
import com.example.administrator.doctorapp.adapter.TixianjiluAdapter;
import com.example.administrator.doctorapp.entry.TixianjiluBean;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TixianJiluActivity extends TitleBarActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseAdapter.OnLoadMoreListener {
    @BindView(R.id.tixianjilu_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.clinical_left_refresh)
    SwipeRefreshLayout refreshLayout;
    /**
     * Page number of the current request, starting at 1; it is changed before each request, not
     * after the reply, and set back when a load-more fails.
     */
    private int page = 1;
    /**
     * Stays null until a non-empty page arrives; loadData uses that to decide whether to build the
     * list or append to it.
     */
    private TixianjiluAdapter homeAdapter;
    /**
     * totalprice
     */
    @BindView(R.id.earm_sum)
    TextView totalprice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixianjilu);
        setTitle("提现记录");
        init();
    }

    private void init() {
        refreshLayout.setColorSchemeResources(R.color.themecolor);
        refreshLayout.setOnRefreshListener(this);
        initData();
    }

    //提现记录
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "Doctor/MyCashList");
        if (UserManager.getUser() != null){
            map.put("token", UserManager.getUser().token);
        }
        // The page size must stay equal to the 16 used in the hasMore checks, or a full page would
        // be judged wrongly.
        map.put("page", "" + page);
        map.put("page_size", "16");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {

                TixianjiluBean tixianjiluBean =
                        new Gson().fromJson(response, TixianjiluBean.class);
                // The total falls back to "0" when data or total_amount is missing. Only this
                // first load sets it; refreshes leave it unchanged.
                totalprice.setText(tixianjiluBean.getData() == null || TextUtils.isEmpty(tixianjiluBean.getData().getTotal_amount()) ? "0" : tixianjiluBean.getData().getTotal_amount());
                // An empty first page leaves the list unbuilt; a later refresh that returns rows
                // builds it.
                if (tixianjiluBean.getData() != null) {
                    if (tixianjiluBean.getData().getRows() != null && tixianjiluBean.getData().getRows().size() > 0) {
                        initView(tixianjiluBean.getData().getRows());
                    }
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

    private void initView(List<TixianjiluBean.DataBean.RowsBean> rows) {
        homeAdapter = new TixianjiluAdapter(this);
        // A full page of 16 rows means more may follow, so load-more stays on; 15 or fewer ends
        // paging. Each call makes a new adapter and replaces the old one.
        homeAdapter.setData(rows);
        //是否有更多
        homeAdapter.hasMore(rows.size() >= 16);
        //加载更多
        homeAdapter.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(homeAdapter);
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Pull-to-refresh starts over from page 1.
        page = 1;
        loadData(true);
    }

    //上拉加载
    @Override
    public void onLoadMore() {
        // Moves to the next page before requesting it, so after page 1 the request asks for page
        // 2.
        page = page + 1;
        loadData(false);
    }

    private void loadData(final boolean isRefreth) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "Doctor/MyCashList");
        if (UserManager.getUser() != null){
            map.put("token", UserManager.getUser().token);
        }
        map.put("page", "" + page);
        map.put("page_size", "16");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {

                TixianjiluBean tixianjiluBean =
                        new Gson().fromJson(response, TixianjiluBean.class);
                if (tixianjiluBean.getData() != null && tixianjiluBean.getData().getRows() != null
                        && tixianjiluBean.getData().getRows().size() > 0) {
                    // On refresh the old rows are cleared before the new first page is appended,
                    // so the list shows page 1 only, and the spinner is stopped.
                    if (isRefreth) {
                        if (homeAdapter != null) {
                            homeAdapter.clearData();
                        }
                        refreshLayout.setRefreshing(false);
                    }
                    // Reached when the first load was empty; builds the list and its hasMore from
                    // this page.
                    if (homeAdapter == null) {
                        // 首次加载没有数据时列表尚未创建
                        initView(tixianjiluBean.getData().getRows());
                    } else {
                        homeAdapter.appendData(tixianjiluBean.getData().getRows());
                        // Example: if page 2 returns 5 rows, they are appended and hasMore becomes
                        // false, which ends load-more.
                        homeAdapter.hasMore(tixianjiluBean.getData().getRows().size() >= 16 ? true : false);
                    }
                } else if (isRefreth) {
                    refreshLayout.setRefreshing(false);
                } else {
                    homeAdapter.hasMore(false);
                }
            }

            @Override
            public void failed() {
                // A failed refresh stops the spinner; after a failed load-more the next one asks
                // for the same page again.
                if (isRefreth) {
                    refreshLayout.setRefreshing(false);
                } else {
                    page = page - 1;
                }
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
}
