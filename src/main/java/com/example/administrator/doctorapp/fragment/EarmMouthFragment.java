/*
 * Requests the Doctor/MyProfitList rows with type "month" in pages of sixteen, lists them and
 * shows the month's total in totalprice, with a placeholder layout when the first load returns no
 * rows. init sets up pull-to-refresh and calls initData, which sets the total and hands a
 * non-empty first page to initView to build the adapter. Pull-to-refresh resets page to 1 and
 * load-more increments it, and both then call loadData, which replaces or appends rows and updates
 * hasMore.
 */
package com.example.administrator.doctorapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * 医生月收益
 */

public class EarmMouthFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseAdapter.OnLoadMoreListener {


    /**
     * Built only by initView; it is null while no load has returned rows.
     */
    private EarmMouthAdapter homeAdapter;

    @BindView(R.id.earm_mouth_recycleview)
    RecyclerView recyclerView;

    @BindView(R.id.earm_mouth_rela)
    RelativeLayout relativeLayout;

    /**
     * Shows the month total returned with the first page; a refresh that returns rows sets it
     * again, load-more leaves it unchanged.
     */
    @BindView(R.id.earm_sum)
    TextView totalprice;

    @BindView(R.id.clinical_left_refresh)
    SwipeRefreshLayout refreshLayout;

    /**
     * Page number sent with every request, initData included; onRefresh sets it to 1 and
     * onLoadMore raises it.
     */
    private int page = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_earm_mouth, container, false);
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
        map.put("type", "month");
        map.put("page", page + "");
        // Sixteen rows per page; initView and loadData check returned counts against the same 16.
        map.put("page_size", "16");

        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                EarmBean bean = new Gson().fromJson(response, EarmBean.class);
                // The total is set before the row check, so an empty month still shows it; null
                // data or a null or empty total shows "0".
                totalprice.setText(bean.getData() == null || TextUtils.isEmpty(bean.getData().getTotal_amount())?"0":bean.getData().getTotal_amount());
                // With no rows the placeholder replaces the list and no adapter is built.
                if (bean.getData() == null || bean.getData().getRows() == null || bean.getData().getRows().size() <= 0) {
                    recyclerView.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.VISIBLE);
                    return;
                }
                initView(bean.getData().getRows());
            }

            // A failed, logged-out or erroneous first load leaves the total and the list as
            // inflated.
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
        // A full page of 16 rows sets hasMore(true), while 11 rows sets it false.
        homeAdapter.hasMore(list.size() >= 16);
        homeAdapter.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(homeAdapter);
        recyclerView.setVisibility(View.VISIBLE);
        relativeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1; the old rows and total are replaced only when the refresh
        // returns rows.
        page = 1;
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request, so an empty load still moves the counter forward;
        // a failed load takes it back.
        page++;
        loadData(false);

    }

    /**
     * isRefreth is true for pull-to-refresh and false for load-more; the caller has already moved
     * page.
     */
    private void loadData(final boolean isRefreth) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "Doctor/MyProfitList");
        if (UserManager.getUser() !=null)
            map.put("token", UserManager.getUser().token);
        map.put("type", "month");
        map.put("page", page + "");
        map.put("page_size", "16");

        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                EarmBean bean = new Gson().fromJson(response, EarmBean.class);
                if (bean.getData() != null && bean.getData().getRows() != null && bean.getData().getRows().size() > 0) {
                    if (isRefreth) {
                        // On refresh the old rows are cleared before the new page is added and the
                        // spinner stops; the null check covers a list that was never built.
                        if (homeAdapter != null)
                            homeAdapter.clearData();
                        refreshLayout.setRefreshing(false);
                        totalprice.setText(TextUtils.isEmpty(bean.getData().getTotal_amount())?"0":bean.getData().getTotal_amount());
                    }
                    // The adapter is made by initView; if the first load found no rows, initView
                    // builds it now.
                    if (homeAdapter != null) {
                        homeAdapter.appendData(bean.getData().getRows());
                        // For example, page 2 returning 16 rows appends them and keeps
                        // hasMore(true), while 3 rows would set it false.
                        homeAdapter.hasMore(bean.getData().getRows().size() >= 16);
                    } else initView(bean.getData().getRows());
                } else {
                    // With no rows, a refresh only stops the spinner, keeping the current list and
                    // total, while a load-more marks the list as finished.
                    if (isRefreth)
                        refreshLayout.setRefreshing(false);
                    else
                        homeAdapter.hasMore(false);
                }
            }

            @Override
            public void failed() {
                // A failed refresh ends the spinner; a failed load-more steps page back, so the
                // next load-more asks for the same page again.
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
                // error is handled the same way as failed.
                failed();
            }
        });
    }

}
