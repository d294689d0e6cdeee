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
import com.example.administrator.doctorapp.activity.DiagnoseRecordActivity;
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
 * Lists the doctor's history orders ("app_type" = "history"). It reports the order total to other
 * screens through DateEvent, and it reloads when a SaomaSucceceEvent arrives or when a
 * ClinaclaEvent with type "history" arrives.
 */
public class HistoryFragment extends BaseFragment implements ClinicalAdapter.OnItemClinicalClickListner,BaseAdapter.OnLoadMoreListener,SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.clinical_left_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.clinical_rela)
    RelativeLayout relativeLayout;
    @BindView(R.id.clinical_left_refresh)
    SwipeRefreshLayout refreshLayout;
    private ClinicalAdapter homeAdapter;
    private String num="0";
    private int page=1;
    private ClinicalFragment.OnClinicalNumListner onClinicalNumListner;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate( R.layout.fragment_clinical_left, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens here and ends in onDestroyView, so the subscriber methods below run
        // only while the bound views exist. The check after it can never be true, so its block
        // never runs.
        EventBus.getDefault().register(this);
        if (!EventBus.getDefault().isRegistered(this)){

        }
        refreshLayout.setColorSchemeResources(R.color.themecolor);
        refreshLayout.setOnRefreshListener(this);
        init();
    }
    public void setOnClinicalNumListner(ClinicalFragment.OnClinicalNumListner onClinicalNumListner){
        this.onClinicalNumListner=onClinicalNumListner;

    }

    private void init() {
        initData();
    }
    @Subscribe
    public void saomaSuccece(SaomaSucceceEvent saomaSucceceEvent){
        initData();
    }
    /**
     * This first load sends no "page" or "page_size", unlike loadData, and starts the page count
     * again. Each call builds a new adapter, so the list is replaced rather than appended. Nothing
     * clears the refresh spinner here.
     */
    private void initData() {
        page=1;
        Map<String,String> map=new HashMap<String,String>();
        map.put("opt","Doctor/MyOrder");
        map.put("app_type","history");
        if (UserManager.getUser()!=null){
            map.put("token", UserManager.getUser().token);
        }

        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                AnswerBean answerBean=new Gson().fromJson(response,AnswerBean.class);
                // A missing data object, missing rows or zero rows all count as empty. In that
                // case num becomes "0" and the empty-state layout is shown until rows arrive.
                if (answerBean.getData()!=null&&answerBean.getData().getRows()!=null&&answerBean.getData().getRows().size()>0){
                    // A null total is sent as "0". The total stays a string, so it reaches
                    // DateEvent without being parsed.
                    num=answerBean.getData().getTotal()==null?"0":answerBean.getData().getTotal();
                    initView( answerBean.getData().getRows() );
                }else{
                    num="0";
                    relativeLayout.setVisibility( View.VISIBLE );
                }

                EventBus.getDefault().post(new DateEvent("history",num));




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
    @Subscribe
    public void sendEvent(ClinaclaEvent event){
        if ("history".equals(event.type)){
            initData();

        }
    }

    private void initView( List<AnswerBean.DataEntity.RowsEntity> list) {
        homeAdapter=new ClinicalAdapter( getActivity());
        homeAdapter.setData(list);
        // A page shorter than 10 rows means no further page. For example, 7 rows turns load-more
        // off, while 10 rows leaves it on.
        homeAdapter.hasMore( list.size()>=10);
        homeAdapter.setOnLoadMoreListener(this);
        homeAdapter.setOnItemChoiceSiteClickListner(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(homeAdapter);
        relativeLayout.setVisibility( View.GONE );
    }

    @Override
    public void onClinicalClick(String user_id, String order_id) {
        startActivity(new Intent(getActivity(), DiagnoseRecordActivity.class).putExtra("order_id",order_id));
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request and is rolled back if the request
        // fails.
        page++;
        loadData(false);
    }

    @Override
    public void onRefresh() {
        page=1;
        loadData(true);
    }
    /**
     * isRefreth true starts from page 1 and replaces the list. false appends the next page. The
     * page size is fixed at 10, which matches the hasMore threshold.
     */
    private void loadData(final boolean isRefreth) {
        Map<String,String> map=new HashMap<String,String>();
        map.put("opt","Doctor/MyOrder");
        map.put("app_type","history");
        if (UserManager.getUser()!=null){
            map.put("token", UserManager.getUser().token);
        }
        map.put("page",""+page);
        map.put("page_size","10");

        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                AnswerBean answerBean=new Gson().fromJson(response,AnswerBean.class);
                if (answerBean.getData()!=null&&answerBean.getData().getRows()!=null&&answerBean.getData().getRows().size()>0){
                    num=answerBean.getData().getTotal()==null?"0":answerBean.getData().getTotal();
                    EventBus.getDefault().post(new DateEvent("history",num));
                    if (isRefreth){
                        // The adapter is null until rows have arrived; initView then builds it.
                        if (homeAdapter!=null){
                            homeAdapter.clearData();
                        }
                        // The spinner is stopped on a success with rows, on an empty response,
                        // and by the failure and error callbacks.
                        refreshLayout.setRefreshing(false);
                    }
                    if (homeAdapter!=null) {
                        homeAdapter.appendData( answerBean.getData().getRows() );
                        homeAdapter.hasMore(answerBean.getData().getRows().size() >= 10);
                    } else initView( answerBean.getData().getRows() );
                }else{
                    // An empty refresh reports a total of "0"; an empty later page keeps the
                    // total of the earlier pages.
                    EventBus.getDefault().post(new DateEvent("history",isRefreth?"0":num));
                    if (isRefreth){
                        refreshLayout.setRefreshing(false);
                    }else{
                        // This assumes homeAdapter exists. Load-more can only be triggered through
                        // an adapter, so it was set by initView.
                        homeAdapter.hasMore(false);
                    }

                }
            }

            @Override
            public void failed() {
                if (isRefreth){
                    refreshLayout.setRefreshing(false);
                }else page--;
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
