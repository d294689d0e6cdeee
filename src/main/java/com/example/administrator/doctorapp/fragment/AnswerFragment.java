/*
 * Lists merchants in a RecyclerView, fetched page by page with a Doctor/MerchantList POST that
 * carries the stored latitude and longitude, the chosen area, a page size of 10 and, when logged
 * in, the user's token. Page 1 loads when the view is created; onLoadMore raises page and appends
 * the next page, while the nearest tap and an area chosen in BottomDialog reset page to 1 and
 * reload. The page and area fields are the state every request reads, so they are set before
 * initMerchantData is called. EventBus registration spans onViewCreated to onDestroyView, and each
 * AnpaiTimeEvent in between reloads page 1.
 */
package com.example.administrator.doctorapp.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.activity.CanAnpaiTimeActivity;
import com.example.administrator.doctorapp.activity.ChoiceJigouActivity;
import com.example.administrator.doctorapp.activity.UserInfoActivity;
import com.example.administrator.doctorapp.adapter.BaseAdapter;
import com.example.administrator.doctorapp.adapter.HomeAdapter;
import com.example.administrator.doctorapp.adapter.MerchantListAdapter;
import com.example.administrator.doctorapp.entry.MerchantListBean;
import com.example.administrator.doctorapp.event.AnpaiTimeEvent;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.SPUtils;
import com.example.administrator.doctorapp.utils.UserManager;
import com.example.administrator.doctorapp.widget.BottomDialog;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AnswerFragment extends BaseFragment implements HomeAdapter.OnHomeItemClickListner, BaseAdapter.OnLoadMoreListener, MerchantListAdapter.OnHomeItemClickListner, View.OnClickListener, BottomDialog.OnAddressSelectedListener {
    @BindView(R.id.home_place)
    TextView place;
    @BindView(R.id.home_diqu)
    TextView diqu;
    @BindView(R.id.home_zuijin)
    TextView zuijin;
    @BindView(R.id.home_site_filter)
    LinearLayout filterLinear;
    @BindView(R.id.answer_recycleview)
    RecyclerView recyclerView;
    /**
     * Replaced whenever a response for page 1 arrives, so rows from an earlier filter are not
     * kept.
     */
    private MerchantListAdapter homeAdapter;
    /**
     * 1-based; raised by onLoadMore before its request and reset to 1 by every filter change.
     */
    private int page=1;
    /**
     * null means no area filter and is set back by the nearest tap; otherwise it holds the pid
     * chosen in BottomDialog.
     */
    private String area=null;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_answer, container, false);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here so AnpaiTimeEvent can trigger a reload; onDestroyView unregisters, so a
        // second onViewCreated registers again.
        EventBus.getDefault().register(this);
        init();
    }
    /**
     * Loads page 1 and then wires the filter and nearest taps; the search tap is wired by Butter
     * Knife.
     */
    private void init() {
        initMerchantData(true);
        initListener();
    }
    private void initListener() {
        filterLinear.setOnClickListener(this);
        zuijin.setOnClickListener(this);
    }
    /**
     * isAdd true asks for page 1 and resets page to it; false sends the current page.
     */
    private void initMerchantData(final boolean isAdd) {
        Map<String,String> map=new HashMap<>();
        map.put("opt","Doctor/MerchantList");
        map.put("area", area);
        // Coordinates come from the "location" SPUtils store, with null as the fallback value.
        map.put("lat", SPUtils.getString(getActivity(),"location","latitude",null));
        map.put("lng", SPUtils.getString(getActivity(),"location","longitude",null));
        if (isAdd) page=1;
        map.put("page", isAdd ? "1" :page+"");
        map.put("page_size", "10");
        // The token is only added for a signed-in user, so anonymous requests omit it.
        if (UserManager.getUser()!=null){
            map.put("token", UserManager.getUser().token);
        }
        new OkHttps().post(map,new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                MerchantListBean merchantListBean = new Gson().fromJson(response, MerchantListBean.class);
                // A new adapter for page 1; a later page is appended to the rows on screen.
                if (isAdd || page == 1) homeAdapter = new MerchantListAdapter(getActivity());
                if (isAdd) {
                    if (merchantListBean.getData()!=null&&merchantListBean.getData().getRows()!=null&&merchantListBean.getData().getRows().size()>0){
                        initRecycleview(merchantListBean.getData().getRows());
                    }
                } else {
                    if (merchantListBean.getData()!=null&&merchantListBean.getData().getRows()!=null&&merchantListBean.getData().getRows().size()>0){
                        initRecycleview(merchantListBean.getData().getRows());
                    }else{
                        // An empty filtered list shows no rows; an empty later page ends paging.
                        initRecycleview(null);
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
    /**
     * Runs for every response, appended pages included: it re-registers this fragment as click and
     * load-more listener and re-attaches the adapter with a new vertical LinearLayoutManager.
     */
    private void initRecycleview(List<MerchantListBean.DataBean.RowsBean> rows) {
        recyclerView.setFocusable(false);
        homeAdapter.setOnHomeItemClickListner(this);
        homeAdapter.appendData(rows);
        // Null rows end paging; otherwise fewer than 10 rows (the page_size) ends paging, e.g. 7
        // rows stops it.
        homeAdapter.hasMore(rows==null ? false :rows.size() >= 10?  true :false);
        homeAdapter.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(homeAdapter);
    }
    @Override
    public void onHomeUserItemClick(String userid) {
        // Opens UserInfoActivity with the clicked user's id under the "userid" extra.
        startActivity(new Intent(getActivity(), UserInfoActivity.class).putExtra("userid", userid));
    }
    @Override
    public void onHomeItemClick(String id) {
        // Opens CanAnpaiTimeActivity for the clicked merchant, passing its id as "mer_id".
        startActivity(new Intent(getActivity(), CanAnpaiTimeActivity.class).putExtra("mer_id",id));
    }
    @Override
    public void onLoadMore() {
        // Example: after page 1, page becomes 2 and initMerchantData(false) sends it; page is not
        // 1, so the adapter is kept and rows are appended.
        page++;
        initMerchantData(false);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_zuijin:
                // #00aced marks the active filter and #3c3c3c the inactive ones; this branch also
                // relabels place as 不限 and drops the area.
                place.setTextColor(Color.parseColor("#3c3c3c"));
                diqu.setTextColor(Color.parseColor("#3c3c3c"));
                zuijin.setTextColor(Color.parseColor("#00aced"));
                place.setText("不限");
                area=null;
                page=1;
                initMerchantData(true);
                break;
            case R.id.home_site_filter:
                // A new dialog per tap, with this fragment receiving the chosen area.
                BottomDialog bottomDialog = new BottomDialog(getActivity());
                bottomDialog.setOnAddressSelectedListener(this);
                bottomDialog.show();
                break;
        }
    }
    /**
     * Called by BottomDialog with the chosen area's pid and display name, which highlights the
     * area labels instead of nearest.
     */
    @Override
    public void setOnAddressSelectedListener(String pid,String siteName) {
        place.setTextColor(Color.parseColor("#00aced"));
        diqu.setTextColor(Color.parseColor("#00aced"));
        zuijin.setTextColor(Color.parseColor("#3c3c3c"));

        place.setText(siteName);
        // The area filter starts again from page 1.
        area=pid;
        page=1;
        initMerchantData(false);
    }
    /**
     * Bound to the home_search view through the Butter Knife binder, not initListener.
     */
    @OnClick(R.id.home_search)
    public void search(View view) {
        startActivity(new Intent(getActivity(), ChoiceJigouActivity.class));
    }
    /**
     * With EventBus's default thread mode this runs on the posting thread and reloads page 1.
     */
    @Subscribe
    public void upJigou( AnpaiTimeEvent anpaiTimeEvent){
        initMerchantData(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
