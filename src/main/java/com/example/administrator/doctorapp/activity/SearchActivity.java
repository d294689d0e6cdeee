/*
 * Searches merchants by name and lists the results. A search starts from the keyboard's search
 * action or a tap on the search area. search posts a MerchantList request with the name, stored
 * latitude and longitude, and the token when a user exists. On success it builds a fresh adapter
 * and shows the rows. Tapping a result registers this activity with EventBus and opens
 * CanAnpaiTimeActivity with the merchant ID. A later AnpaiTimeEvent reruns the last search.
 * onDestroy unregisters if registered.
 */
package com.example.administrator.doctorapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.adapter.MerchantListAdapter;
import com.example.administrator.doctorapp.adapter.SearchAdapter;
import com.example.administrator.doctorapp.entry.MerchantListBean;
import com.example.administrator.doctorapp.event.AnpaiTimeEvent;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.SPUtils;
import com.example.administrator.doctorapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The listener interfaces let this activity handle the clicks, text changes and adapter callbacks
 * itself, with no separate listener objects.
 */
public class SearchActivity extends BaseActivity  implements View.OnClickListener, TextWatcher, SearchAdapter.OnItemOnclickListner, MerchantListAdapter.OnHomeItemClickListner {

    @BindView(R.id.search_back)
    ImageView back;
    @BindView(R.id.search_edit)
    EditText editText;
    @BindView(R.id.search_head)
    LinearLayout head;
    @BindView(R.id.search_search)
    RelativeLayout search;
    @BindView(R.id.search_recycleview)
    RecyclerView recyclerView;

    //定义弹出框
    private PopupWindow popupWindow;

    private MerchantListAdapter homeAdapter;

    private List<String> saveList = new ArrayList<>();
    //显示的集合
    private List<String> showList = new ArrayList<>();
    private boolean isShowPop = true;
    private String searchName =null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        init();
    }
    private void init() {
        initListener();
    }
    /**
     * No click handlers are bound by annotation here, so the back and search views are wired by
     * hand. Both go to onClick, which switches on the view ID.
     */
    private void initListener() {
        back.setOnClickListener(this);
        search.setOnClickListener(this);
        editText.addTextChangedListener(this);
        // Only the IME search action runs a search and returns true. Any other action returns
        // false and is left to the default handling.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean doNext = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(editText.getText().toString());
                    doNext = true;
                }
                return doNext;
            }
        });
    }
    private void showPop() {
        String searchs = SPUtils.getString(SearchActivity.this,"search","searchkey",null);
        if(!TextUtils.isEmpty(searchs)){
            String[] searchsplit = searchs.split("-");
            View popView = getLayoutInflater().inflate(R.layout.search_popinflate,null);
            popupWindow = new PopupWindow(popView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RecyclerView poprecycle = (RecyclerView) popView.findViewById(R.id.pop_recycleview);
            showList = new ArrayList<>();
            for(int i = 0;i<(searchsplit.length>10?10:searchsplit.length);i++){
                showList.add(searchsplit[i]);
            }
            popupWindow.showAsDropDown(head);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.update();
            SearchAdapter searchAdapter = new SearchAdapter(this, showList);
            searchAdapter.setOnItemAlreadClickListner(SearchActivity.this);
            poprecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
            poprecycle.setAdapter(searchAdapter);

        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.search_search:
                // popupWindow stays null until a pop has been built, so the dismiss is guarded.
                if(popupWindow!=null){
                    popupWindow.dismiss();
                }
                search(editText.getText().toString());
                break;
            case R.id.search_back:
                finish();
                break;
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
    @Override
    public void afterTextChanged(Editable s) {

    }
    @Override
    public void onItemClick(int position) {

    }
    /**
     * searchName is set before the request, so upJigou can later repeat the same text even if the
     * edit box has changed.
     */
    private void search(final String search) {
        searchName = search;
        Map<String,String> params = new HashMap<>();
        params.put("opt","Doctor/MerchantList");
        params.put("merchant_name",search);
        // Location comes from the "location" store and can be null when nothing was saved. HashMap
        // accepts null values.
        params.put("lat", SPUtils.getString(this,"location","latitude",null));
        params.put("lng", SPUtils.getString(this,"location","longitude",null));
        // Only the first page, of up to 100 rows, is requested, so any further matches are never
        // shown.
        params.put("page","1");
        params.put("page_size","100");
        // The token is sent only when UserManager holds a user. Otherwise the request goes without
        // it.
        if(UserManager.getUser()!=null){
            params.put("token",UserManager.getUser().token);
        }
        new OkHttps().post(params, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String json) {
                MerchantListBean merchantListBean = new Gson().fromJson(json, MerchantListBean.class);
                //实例化homeAdapter
                homeAdapter = new MerchantListAdapter(SearchActivity.this);
                // A missing data object, missing rows and an empty list are all treated alike, and
                // the adapter gets null. For example, a response with zero rows still replaces the
                // old results.
                if(merchantListBean.getData()!=null&&merchantListBean.getData().getRows()!=null&&merchantListBean.getData().getRows().size()>0){
                    initRecycleview(merchantListBean.getData().getRows());
                } else {
                    initRecycleview(null);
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
     * The caller must set homeAdapter first. Each call installs a new layout manager and adapter,
     * so earlier results are replaced, not added to.
     */
    private void initRecycleview(List<MerchantListBean.DataBean.RowsBean> rows) {
        recyclerView.setFocusable(false);
        homeAdapter.setOnHomeItemClickListner(SearchActivity.this);
        homeAdapter.setData(rows);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(homeAdapter);
    }

    /**
     * Registration waits until a result is opened, so events are only received after that. The
     * isRegistered check matters because EventBus throws if the same subscriber registers twice.
     */
    @Override
    public void onHomeItemClick(String id) {
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        startActivity(new Intent(this,CanAnpaiTimeActivity.class).putExtra("mer_id",id));
    }
    /**
     * An AnpaiTimeEvent refreshes the list by rerunning the last search with searchName.
     */
    @Subscribe
    public void upJigou(AnpaiTimeEvent anpaiTimeEvent){
        search(searchName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the conditional register in onHomeItemClick, so it is skipped when the user
        // never opened a result.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
