/*
 * Shows a paged list of records for the user whose id arrives in the "user_id" intent extra, ten
 * rows per page. init fetches page 1 and, if it has rows, initView builds the adapter and
 * registers this activity for load-more. Each onLoadMore then advances page, and loadData appends
 * that page to the same adapter. Whether more pages exist is judged by whether the last page came
 * back full.
 */
package com.example.administrator.doctorapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.adapter.BaseAdapter;
import com.example.administrator.doctorapp.adapter.JiluAdapter;
import com.example.administrator.doctorapp.entry.AnswerBean;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhenduanJiluActivity extends TitleBarActivity implements BaseAdapter.OnLoadMoreListener {
    private JiluAdapter homeAdapter;
    /**
     * Number of the last page requested; it starts at 1 to match the page init fetches, is
     * advanced before each further request and set back when that request fails.
     */
    private int page = 1;

    @BindView(R.id.zhenduanjilu_recycleview)
    RecyclerView recyclerView;
    private String user_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhenduanjilu);
        setTitle("诊断记录");

        // Sent unchanged with every request; when the extra is absent it is null.
        user_id = getIntent().getStringExtra("user_id");

        init();
    }

    private void init() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "Doctor/UserCheckHistory");
        map.put("token", UserManager.getUser().token);
        map.put("user_id", user_id);
        // The first request always asks for page 1, independent of the page field.
        map.put("page", "1");
        map.put("page_size", "10");

        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                AnswerBean answerBean = new Gson().fromJson(result, AnswerBean.class);
                // When page 1 is missing or empty, initView is skipped, so no adapter is attached
                // and the load-more listener is never registered.
                if (answerBean.getData() != null && answerBean.getData().getRows() != null && answerBean.getData().getRows().size() > 0)
                    initView(answerBean.getData().getRows());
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

    private void initView(List<AnswerBean.DataEntity.RowsEntity> rows) {
        homeAdapter = new JiluAdapter(this);
        homeAdapter.setData(rows);
        // A full page means there may be more: 10 rows gives hasMore(true), 7 rows gives
        // hasMore(false).
        homeAdapter.hasMore(rows.size() >= 10);
        homeAdapter.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(homeAdapter);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so the first load-more asks for page 2, the next for
        // page 3.
        page++;
        loadData();
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "Doctor/UserCheckHistory");
        map.put("token", UserManager.getUser().token);
        map.put("user_id", user_id);
        map.put("page", String.valueOf(page));
        map.put("page_size", "10");

        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                AnswerBean answerBean = new Gson().fromJson(result, AnswerBean.class);
                // Non-empty pages are appended and hasMore is judged again from this page's size.
                // A missing or empty page instead sets hasMore(false), which ends further loads.
                if (answerBean.getData() != null && answerBean.getData().getRows() != null && answerBean.getData().getRows().size() > 0) {
                    // homeAdapter exists only after initView has run on a non-empty first page.
                    if (homeAdapter != null) {
                        homeAdapter.appendData(answerBean.getData().getRows());
                        homeAdapter.hasMore(answerBean.getData().getRows().size() >= 10);
                    }
                } else if (homeAdapter != null)
                    homeAdapter.hasMore(false);
            }

            @Override
            public void failed() {
                // The page was not loaded: the next load-more asks for it again.
                page--;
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
