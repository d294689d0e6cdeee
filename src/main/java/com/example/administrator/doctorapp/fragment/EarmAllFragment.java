/*
 * Requests the Doctor/MyProfitList rows with type "all" in pages of sixteen and lists them, or
 * shows a placeholder layout when the first load returns nothing. init sets up pull-to-refresh and
 * calls initData, whose first non-empty response reaches initView, which builds the adapter.
 * Pull-to-refresh resets page to 1 and load-more increments it before both call loadData, which
 * replaces or appends rows and updates hasMore. The token is sent only when UserManager has a
 * user; otherwise the request goes without it.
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
import com.example.administrator.doctorapp.adapter.EarmMouthAdapter;
import com.example.administrator.doctorapp.entry.EarmBean;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *医生收益全部
 */

public class EarmAllFragment extends BaseFragment implements BaseAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Made only by initView; it stays null while no load has returned rows.
     */
    private EarmMouthAdapter homeAdapter;

    @BindView(R.id.earm_all_recycleview)
    RecyclerView recyclerView;

    @BindView(R.id.clinical_left_refresh)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.earm_all_rela)
    RelativeLayout relativeLayout;


    /**
     * Page number sent with each request. initData reads it too, so it sends whatever value the
     * field holds at that time, which is 1 on a fresh instance.
     */
    private int page = 1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_earm_all, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    private void init() {

        refreshLayout.setColorSchemeResources(R.color.themecolor);
        refreshLayout.setOnRefreshListener(this);
        initData();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "Doctor/MyProfitList");
        if (UserManager.getUser() !=null)
            map.put("token", UserManager.getUser().token);
        map.put("type", "all");
        map.put("page", page + "");
        // Sixteen rows per page; initView and loadData compare the returned row count with the
        // same 16.
        map.put("page_size", "16");

        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                if (getView() == null) return; // 用户已离开, 视图已销毁
                EarmBean bean = new Gson().fromJson(response, EarmBean.class);
                // Missing data, missing rows or an empty list shows the placeholder and builds no
                // adapter.
                if (bean.getData() == null || bean.getData().getRows() == null || bean.getData().getRows().size() <= 0) {
                    recyclerView.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.VISIBLE);
                    return;
                }
                initView(bean.getData().getRows());
            }

            // A failed, logged-out or erroneous first load changes nothing on screen.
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

    private void initView(List<EarmBean.DataBean.RowsBean> list) {
        homeAdapter = new EarmMouthAdapter(getActivity());
        homeAdapter.setData(list);
        // A full page of 16 rows gives hasMore(true), while 9 rows gives false.
        homeAdapter.hasMore(list.size() >= 16);
        homeAdapter.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(homeAdapter);
        recyclerView.setVisibility(View.VISIBLE);
        relativeLayout.setVisibility(View.GONE);
    }


    @Override
    public void onLoadMore() {
        // Incremented before the request, so an empty response still advances the page counter;
        // a failed one steps it back.
        page++;
        loadData(false);
    }

    @Override
    public void onRefresh() {
        // Refresh starts again from page 1; old rows are cleared only when the refresh brings back
        // new ones.
        page = 1;
        loadData(true);
    }


    /**
     * isRefreth is true for pull-to-refresh and false for load-more; page has already been set by
     * the caller.
     */
    private void loadData(final boolean isRefreth) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "Doctor/MyProfitList");
        if (UserManager.getUser() !=null)
            map.put("token", UserManager.getUser().token);
        map.put("type", "all");
        map.put("page", page + "");
        map.put("page_size", "16");

        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                if (getView() == null) return;
                EarmBean bean = new Gson().fromJson(response, EarmBean.class);
                if (bean.getData() != null && bean.getData().getRows() != null && bean.getData().getRows().size() > 0) {
                    if (isRefreth) {
                        // The old rows are cleared before the new ones go in; the null check
                        // covers a list that was never built.
                        if (homeAdapter != null)
                            homeAdapter.clearData();
                        refreshLayout.setRefreshing(false);
                    }
                    // Appends to the adapter built by initView; if the first load returned no rows
                    // there is none yet and initView builds it.
                    if (homeAdapter == null) initView(bean.getData().getRows());
                    else {
                        homeAdapter.appendData(bean.getData().getRows());
                        // For example, a load-more that returns 5 rows appends them and sets
                        // hasMore(false).
                        homeAdapter.hasMore(bean.getData().getRows().size() >= 16);
                    }
                } else {
                    // With no rows, a refresh only stops the spinner and keeps the current list,
                    // and a load-more marks the list as finished.
                    if (isRefreth)
                        refreshLayout.setRefreshing(false);
                    else
                        homeAdapter.hasMore(false);
                }
            }

            // A failed refresh ends the spinner; a failed load-more steps the page back.
            @Override
            public void failed() {
                if (getView() == null) return;
                if (isRefreth)
                    refreshLayout.setRefreshing(false);
                else
                    page--;
            }

            @Override
            public void gologin() {

            }

            @Override
            public void error() {
                // Errors take the same path as failed.
                failed();
            }
        });
    }


}
