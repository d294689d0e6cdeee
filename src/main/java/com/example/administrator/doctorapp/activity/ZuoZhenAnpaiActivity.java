/*
 * Fetches rows for the logged-in user's token with opt "Doctor/Diagnosis" in one request and shows
 * all of them in a vertical list through HomeAnpaiAdapter. The request is sent from onCreate once
 * the layout is set, and its success callback builds the list. There is no paging: the list holds
 * exactly what that single response returned.
 */
package com.example.administrator.doctorapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.adapter.HomeAnpaiAdapter;
import com.example.administrator.doctorapp.entry.AnpaiTimeBean;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZuoZhenAnpaiActivity  extends TitleBarActivity{

    @BindView(R.id.zuozhenanpai_recycleview)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zuozhenanpai);
        setTitle("坐诊安排");

        // The callback uses recyclerView, so this is called only after setContentView.
        initAnpaiData();
    }

    private void initAnpaiData() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "Doctor/Diagnosis");
        map.put("token", UserManager.getUser().token);
        map.put("type", "1");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                AnpaiTimeBean anpaiTimeBean = new Gson().fromJson(result, AnpaiTimeBean.class);
                // A missing or empty rows list leaves the RecyclerView with no adapter and no
                // layout manager.
                if (anpaiTimeBean.getData() != null && anpaiTimeBean.getData().getRows() != null && anpaiTimeBean.getData().getRows().size() > 0)
                    initAnpaiTimeView(anpaiTimeBean.getData().getRows());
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

    private void initAnpaiTimeView(List<AnpaiTimeBean.DataBean.RowsBean> rows) {
        // The adapter is local and takes the rows in its constructor, so showing other rows means
        // building a new adapter.
        HomeAnpaiAdapter homeAdapter = new HomeAnpaiAdapter(this, rows);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(homeAdapter);
    }
}
