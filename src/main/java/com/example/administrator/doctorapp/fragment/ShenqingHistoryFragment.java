/*
 * initData loads page 1 when the view is created and on each AnpaiTimeEvent, and builds a fresh
 * ShenqingHistoryAdapter through initView. onRefresh and onLoadMore share loadData, which clears
 * or appends to that adapter using the shared page field. Every response callback that touches
 * views first checks getView() and returns when the view is gone. A page of ten rows keeps
 * load-more enabled.
 */
package com.example.administrator.doctorapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.adapter.BaseAdapter;
import com.example.administrator.doctorapp.adapter.ShenqingHistoryAdapter;
import com.example.administrator.doctorapp.entry.MerchantListBean;
import com.example.administrator.doctorapp.event.AnpaiTimeEvent;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows sign records of type "2" with paging and pull-to-refresh. It reloads on AnpaiTimeEvent and
 * unregisters from EventBus in onDestroyView.
 */
public class ShenqingHistoryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseAdapter.OnLoadMoreListener {
    /**
     * Null until a non-empty list has been shown; loadData checks this before appending.
     */
    private ShenqingHistoryAdapter homeAdapter;
    /**
     * One-based page number, shared by initData, onRefresh, onLoadMore and loadData.
     */
    private int page = 1;
    @BindView(R.id.clinical_left_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.clinical_left_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.clinical_rela)
    RelativeLayout relativeLayout;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout.setColorSchemeResources(R.color.themecolor);
        refreshLayout.setOnRefreshListener(this);
        // Registered with each new view; onDestroyView unregisters, so a rebuilt view registers
        // again.
        EventBus.getDefault().register(this);
        init();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This layout must contain the three ids bound above, because the binder requires each of
        // them.
        return inflater.inflate(R.layout.fragment_mycontract, container, false);
    }

    private void init() {
        initData();
    }

    /**
     * Always requests page 1 and resets the page field to it. An empty result hides the list and
     * shows the empty-state layout.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "Doctor/SignRecord");
        // UserManager.getUser() must return a user here, since its token is read directly.
        map.put("token", UserManager.getUser().token);
        map.put("type", "2");
        page = 1;
        // The literal "1" matches the page field reset just above.
        map.put("page", "1" );
        map.put("page_size", "10");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String info) {
                if (getView() == null) return; // 用户已离开, 视图已销毁
                MerchantListBean merchantListBean = new Gson().fromJson(info, MerchantListBean.class);
                if (merchantListBean.getData() != null&&merchantListBean.getData().getRows()!=null&&merchantListBean.getData().getRows().size()>0) {
                    initView(merchantListBean.getData().getRows());
                }else {
                    // Both views are switched because the list may still be visible from an
                    // earlier load.
                    recyclerView.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            }

            // Failures change nothing; page has already been reset to 1 above.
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

    @Override
    public void onRefresh() {
        // The adapter is kept until data arrives, so a failed refresh leaves the old rows in
        // place.
        page = 1;
        loadData(true);
    }

    /**
     * Replacing the adapter drops all earlier pages, and the list is made visible again after an
     * empty result hid it. hasMore example: 10 rows gives true, 9 gives false.
     */
    private void initView(List<MerchantListBean.DataBean.RowsBean> data) {
        homeAdapter = new ShenqingHistoryAdapter(getActivity());
        homeAdapter.setData(data);
        homeAdapter.hasMore(data.size()>=10);
        homeAdapter.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(homeAdapter);
        recyclerView.setVisibility(View.VISIBLE);
        relativeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore() {
        // With page 1 shown, this asks loadData for page 2.
        page++;
        loadData(false);
    }
    /**
     * The callback reads isRefreth to choose between refresh and load-more handling.
     */
    private void loadData(final boolean isRefreth) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "Doctor/SignRecord");
        map.put("token", UserManager.getUser().token);
        map.put("type", "2");
        map.put("page", page + "");
        map.put("page_size", "10");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String info) {
                if (getView() == null) return;
                MerchantListBean merchantListBean = new Gson().fromJson(info, MerchantListBean.class);
                if (merchantListBean.getData() != null&&merchantListBean.getData().getRows()!=null&&merchantListBean.getData().getRows().size()>0) {
                    if (isRefreth) {
                        if (homeAdapter != null) {
                            // Clearing before the append below makes a refresh replace the rows
                            // rather than add to them.
                            homeAdapter.clearData();
                        }
                        refreshLayout.setRefreshing(false);
                    }
                    // Without an adapter from initView (an empty first load), initView builds it.
                    if (homeAdapter != null) {

                        homeAdapter.appendData(merchantListBean.getData().getRows());
                        // A short page, for example 3 rows, turns load-more off.
                        homeAdapter.hasMore(merchantListBean.getData().getRows().size()>=10);
                    } else initView(merchantListBean.getData().getRows());
                }else {
                    if (isRefreth) {
                        refreshLayout.setRefreshing(false);
                    }else {
                        // An empty later page ends paging; page keeps the number that returned no
                        // rows.
                        homeAdapter.hasMore(false);
                    }


                }


            }

            // A failed refresh ends the spinner; a failed load-more steps the page back.
            @Override
            public void failed() {
                if (getView() == null) return;
                if (isRefreth) {
                    refreshLayout.setRefreshing(false);
                }else {
                    page--;
                }
            }

            @Override
            public void gologin() {

            }

            @Override
            public void error() {
                // Handled exactly like failed, including its getView check and page step-back.
                failed();
            }
        });


    }
    /**
     * Reloads page 1 on AnpaiTimeEvent; initData resets the page field to match.
     */
    @Subscribe
    public void upJigou(AnpaiTimeEvent anpaiTimeEvent){
        initData();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check avoids calling unregister on an instance that is not registered.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
