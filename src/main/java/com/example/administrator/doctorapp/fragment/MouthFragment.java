/*
 * Lists the doctor's orders of app_type "month" in a RecyclerView, ten per page, with
 * pull-to-refresh and load-more. initData fetches page 1 when the view is created, on
 * SaomaSucceceEvent and on a ClinaclaEvent of type "mouth", and builds a fresh ClinicalAdapter
 * through initView. onRefresh and onLoadMore go through loadData, which clears or appends to the
 * existing adapter. The page and num fields are shared by all these paths, and each successful
 * response posts a DateEvent tagged "mouth" with a count. Tapping a row opens
 * ZhenduanJiluActivity.
 */
package com.example.administrator.doctorapp.fragment;

import android.content.Intent;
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
import com.example.administrator.doctorapp.activity.ZhenduanJiluActivity;
import com.example.administrator.doctorapp.adapter.BaseAdapter;
import com.example.administrator.doctorapp.adapter.ClinicalAdapter;
import com.example.administrator.doctorapp.entry.AnswerBean;
import com.example.administrator.doctorapp.event.ClinaclaEvent;
import com.example.administrator.doctorapp.event.DateEvent;
import com.example.administrator.doctorapp.event.SaomaSucceceEvent;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment is its own item-click, load-more and refresh listener, so all three callbacks act
 * on the same page and adapter state.
 */
public class MouthFragment extends BaseFragment implements ClinicalAdapter.OnItemClinicalClickListner ,  BaseAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private ClinicalAdapter homeAdapter;
    private ClinicalFragment.OnClinicalNumListner onClinicalNumListner;
    /**
     * Total count as returned by the server, kept as a string; reset to "0" when the first page
     * has no rows.
     */
    private String num = "0";
    /**
     * One-based page number. Refresh and reload reset it to 1 and load-more increments it before
     * the request.
     */
    private int page = 1;
    /**
     * These three fields are filled by MouthFragment$$ViewBinder.bind and set back to null by its
     * unbinder.
     */
    @BindView(R.id.clinical_left_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.clinical_left_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.clinical_rela)
    RelativeLayout relativeLayout;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_clinical_left, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered while the view exists (onDestroyView unregisters), so no event reaches
        // unbound views; the isRegistered check stops a second register call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshLayout.setColorSchemeResources(R.color.themecolor);
        refreshLayout.setOnRefreshListener(this);
        init();
    }

    private void init() {
        initData();
    }

    public void setOnClinicalNumListner(ClinicalFragment.OnClinicalNumListner onClinicalNumListner) {
        this.onClinicalNumListner = onClinicalNumListner;
    }
    /**
     * A SaomaSucceceEvent reloads the list from page 1, also after load-more.
     */
    @Subscribe
    public void saomaSuccece(SaomaSucceceEvent saomaSucceceEvent){
        initData();
    }

    /**
     * Rebuilds the list from page 1. Only a non-empty response replaces the adapter; an
     * empty one leaves the old adapter and shows the empty-state layout.
     */
    private void initData() {
        page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("opt", "Doctor/MyOrder");
        map.put("app_type","month");
        // Without a logged-in user the token key is left out and the request is still sent.
        if (UserManager.getUser()!=null){
            map.put("token", UserManager.getUser().token);
        }
        map.put("page", page + "");
        // A page size of 10 matches the >=10 test that decides whether load-more stays enabled.
        map.put("page_size", "10");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String info) {
                AnswerBean answerBean = new Gson().fromJson(info, AnswerBean.class);
                // Any missing level (data, rows) or zero rows counts as empty.
                if (answerBean.getData() != null&&answerBean.getData().getRows()!=null&&answerBean.getData().getRows().size()>0) {
                    // A null total becomes "0", so the DateEvent below never carries null.
                    num = answerBean.getData().getTotal() == null ? "0" : answerBean.getData().getTotal();

                    initView(answerBean.getData().getRows());
                }else {
                    num = "0";
                    relativeLayout.setVisibility(View.VISIBLE);
                }
                // Posted on both branches, so listeners get a count even for an empty list, for
                // example "0".
                EventBus.getDefault().post(new DateEvent("mouth", num));
            }

            // These callbacks leave the list, the empty-state view and num unchanged; page is
            // already 1 from above.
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

    @Subscribe
    public void sendEvent(ClinaclaEvent clinaclaEvent) {
        // Any other type, including null, is ignored, since equals is called on the constant.
        if ("mouth".equals(clinaclaEvent.type)) {
            initData();
        }

    }

    /**
     * A new adapter and layout manager replace any earlier ones, which is how initData drops pages
     * loaded before. hasMore is true only for a full page: 10 rows keep load-more on, 7 rows turn
     * it off.
     */
    private void initView(List<AnswerBean.DataEntity.RowsEntity> data) {
        homeAdapter = new ClinicalAdapter(getActivity());
        homeAdapter.setData(data);
        homeAdapter.hasMore(data.size()>=10);
        homeAdapter.setOnLoadMoreListener(this);
        homeAdapter.setOnItemChoiceSiteClickListner(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(homeAdapter);
        relativeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClinicalClick(String user_id, String order_id) {
        // The user id is passed under the extra key "user_id".
        startActivity(new Intent(getActivity(), ZhenduanJiluActivity.class).putExtra("user_id", user_id));
    }

    @Override
    public void onLoadMore() {
        // Raised before loadData reads it: with page 1 shown, this requests page 2.
        page++;
        loadData(false);
    }

    @Override
    public void onRefresh() {
        // Unlike initData, the current adapter is kept and cleared only when a non-empty response
        // arrives, so the old rows stay visible if the refresh fails.
        page = 1;
        loadData(true);
    }
    /**
     * Handles both refresh (true) and load-more (false). The request matches initData's except
     * that page comes from the field.
     */
    private void loadData(boolean isRefreth) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "Doctor/MyOrder");
        map.put("app_type","month");
        if (UserManager.getUser()!=null){
            map.put("token", UserManager.getUser().token);
        }
        map.put("page", page + "");
        map.put("page_size", "10");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String info) {
                AnswerBean answerBean = new Gson().fromJson(info, AnswerBean.class);
                if (answerBean.getData() != null&&answerBean.getData().getRows()!=null&&answerBean.getData().getRows().size()>0) {
                    num = answerBean.getData().getTotal() == null ? "0" : answerBean.getData().getTotal();
                    // The count is the server's total, not the number of rows shown so far.
                    EventBus.getDefault().post(new DateEvent("mouth", num));
                    if (isRefreth) {
                        if (homeAdapter != null) {
                            // Clearing before the append below makes a refresh replace the rows
                            // instead of adding to them.
                            homeAdapter.clearData();
                        }
                        refreshLayout.setRefreshing(false);
                        //代表是刷新动作
                    }
                    // If the first load found nothing, no adapter exists yet and initView builds it.
                    if (homeAdapter != null) {

                        homeAdapter.appendData(answerBean.getData().getRows());

                        // A short page, for example 4 rows, turns load-more off.
                        homeAdapter.hasMore(answerBean.getData().getRows().size()>=10);
                    } else initView(answerBean.getData().getRows());
                }else {
                    // An empty refresh reports a count of "0"; an empty later page keeps the last
                    // known total.
                    EventBus.getDefault().post(new DateEvent("mouth", isRefreth ? "0" : num));
                    if (isRefreth) {
                        refreshLayout.setRefreshing(false);
                    }else {
                        // An empty later page ends paging; page keeps the number that returned no
                        // rows.
                        homeAdapter.hasMore(false);
                    }
                }


            }

            @Override
            public void failed() {
                // Every failure path stops the refresh spinner; a failed load-more takes the page
                // back, so the next one asks for it again.
                if (isRefreth) {
                    refreshLayout.setRefreshing(false);
                } else page--;

            }

            @Override
            public void gologin() {
                // Only the spinner is stopped here; page is left as it is on the load-more path.
                if (isRefreth) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void error() {
                if (isRefreth) {
                    refreshLayout.setRefreshing(false);
                } else page--;
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onViewCreated, so events stop arriving once the view is gone.
        EventBus.getDefault().unregister(this);
    }
}
