/*
 * Shows the doctor's statistics: answers today, answers this month and appointments this month. A
 * single post with operation Doctor/MyState is made when the screen is created. A successful reply
 * with data fills the counts, and a login prompt from the server opens the login screen.
 */
package com.example.administrator.doctorapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.StatisBean;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
   我的统计
 */
public class MyStatisActivity extends TitleBarActivity {
    @BindView(R.id.mystatis_day_sum)
    TextView daySum;
    @BindView(R.id.mystatis_mouth_sum)
    TextView mouthSum;
    @BindView(R.id.mystatis_mouth_yuyue_sum)
    TextView yuyueSum;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mystatis);
        setTitle("我的统计");
        init();
    }

    private void init() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "Doctor/MyState");
        // Without a logged-in user the request is sent with no token.
        if (UserManager.getUser() != null) {
            map.put("token", UserManager.getUser().token);
        }
        OkHttps ok = new OkHttps();
        ok.post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String succeed) {
              StatisBean statisBean= new Gson().fromJson(succeed,StatisBean.class);
                  if(statisBean.data!=null)
                  initView(statisBean.data);
            }

            @Override
            public void failed() {

            }

            // The login screen is opened without asking for a result, so these figures are not
            // fetched again after login.
            @Override
            public void gologin() {
                startActivity(new Intent(MyStatisActivity.this,LoginActivity.class));
            }

            @Override
            public void error() {

            }
        });
    }

    private void initView(StatisBean.DataBean data) {
        // Each count is shown with the 个 suffix. A null count shows as 0个, and a count of 5 shows
        // as 5个.
        daySum.setText(data.today_answer==null? "0个":data.today_answer+"个");
        mouthSum.setText(data.month_answer==null? "0个":data.month_answer+"个");
        yuyueSum.setText(data.month_appointment==null? "0个":data.month_appointment+"个");
    }
}
