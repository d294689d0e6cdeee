/*
 * Requests the Doctor/SignRecord list with type 1 in pages of ten and shows it in a RecyclerView,
 * or a placeholder layout when the first load returns no rows. onViewCreated hooks up
 * pull-to-refresh and calls initData, whose first non-empty response goes to initView to build the
 * adapter. Pull-to-refresh resets page to 1 and load-more increments it, and both then call
 * loadData, which replaces or appends rows and updates hasMore. page and homeAdapter are shared by
 * these callbacks.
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
import com.example.administrator.doctorapp.adapter.ContractAdapter;
import com.example.administrator.doctorapp.entry.MerchantListBean;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合同管理
 */

public class ContractFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseAdapter.OnLoadMoreListener {

    /**
     * loadData tests this for null to choose between appending rows and calling initView.
     */
    private ContractAdapter homeAdapter;


    @BindView(R.id.clinical_left_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.clinical_rela)
    RelativeLayout relativeLayout;

    @BindView(R.id.clinical_left_refresh)
    SwipeRefreshLayout refreshLayout;
    /**
     * Page number sent by loadData; onRefresh sets it back to 1 and onLoadMore raises it, while
     * initData does not read it.
     */
    private int page = 1;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


         refreshLayout.setColorSchemeResources(R.color.themecolor);
         refreshLayout.setOnRefreshListener(this);

        init();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mycontract, container, false);
    }

    private void init() {
        initData();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "Doctor/SignRecord");
        map.put("token", UserManager.getUser().token);
        map.put("type", "1");
        // The first load is fixed at page 1 with ten rows per page, the same page size that
        // loadData sends and initView tests against.
        map.put("page", "1");
        map.put("page_size", "10");


        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                if (getView() == null) return; // 用户已离开, 视图已销毁
                MerchantListBean bean = new Gson().fromJson(response, MerchantListBean.class);
                // No data, no rows or zero rows hides the list and shows the placeholder; no
                // adapter is built, so homeAdapter stays null.
                if (bean.getData() == null || bean.getData().getRows() == null || bean.getData().getRows().size() <= 0) {
                    recyclerView.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.VISIBLE);
                    return;
                }
                initView(bean.getData().getRows());
            }

            // Failure, login and error outcomes of the first load change nothing, leaving the
            // views as inflated.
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
          // Starts over at page 1; the old rows are cleared only if the refresh brings back rows.
          page = 1;
          loadData(true);
      }

    private void initView(List<MerchantListBean.DataBean.RowsBean> list) {
        // A new adapter is built only here, from the first non-empty response of initData or,
        // after an empty first load, of loadData; until then homeAdapter stays null.
        homeAdapter = new ContractAdapter(getActivity());
        homeAdapter.setData(list);
        // A full page means more may follow: 10 rows sets hasMore(true), 7 rows sets it false.
        homeAdapter.hasMore(list.size() >= 10);
        homeAdapter.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(homeAdapter);
        recyclerView.setVisibility(View.VISIBLE);
        relativeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore() {
         // The page is advanced before the request; a failed load steps it back, an empty one
         // leaves it pointing past the last loaded page.
         page++;
         loadData(false);
    }

    /**
     * isRefreth is true for pull-to-refresh and false for load-more; the caller has already set
     * page.
     */
    private void loadData(final boolean isRefreth) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "Doctor/SignRecord");
        map.put("token", UserManager.getUser().token);
        map.put("type", "1");
        map.put("page", page+"");
        map.put("page_size", "10");


        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                if (getView() == null) return;
                MerchantListBean bean = new Gson().fromJson(response, MerchantListBean.class);
                if (bean.getData() != null && bean.getData().getRows() != null && bean.getData().getRows().size() > 0) {
                    if (isRefreth) {
                        // On refresh the old rows go before the new ones are appended, and the
                        // spinner stops; the null check covers a list that was never built.
                        if (homeAdapter != null)
                            homeAdapter.clearData();
                        refreshLayout.setRefreshing(false);
                    }
                    if (homeAdapter!=null) {
                        homeAdapter.appendData(bean.getData().getRows());
                        // For example, a load-more of page 3 returning 4 rows appends them and
                        // sets hasMore(false).
                        homeAdapter.hasMore(bean.getData().getRows().size() >= 10);
                    } else initView(bean.getData().getRows());
                } else {
                    // An empty answer keeps the current rows: a refresh only stops the spinner,
                    // and a load-more marks the list as having no more.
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
                // error is handled the same way as failed.
                failed();
            }
        });
    }

}
