/*
 * Shows one user's profile, fetched by the "userid" extra through a "Doctor/UserInfo" request, and
 * lets the doctor call them. onCreate sets this activity as the contact row's click listener and
 * sends the request. A reply with data fills the avatar, name and health fields, and stores the
 * phone number that onClick later dials. A reply asking for login opens LoginActivity.
 */
package com.example.administrator.doctorapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.UserInfoBean;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.ImageUtils;
import com.example.administrator.doctorapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class UserInfoActivity extends TitleBarActivity implements View.OnClickListener {
    /**
     * hade
     */
    @BindView(R.id.userinifo_tx)
    ImageView imageView;
    @BindView(R.id.userinfo_name)
    TextView name;// 用户名
    @BindView(R.id.userinfo_content)
    TextView content;
    /**
     * userinfo
     */
    @BindView(R.id.userinfo_sex)
    TextView sex;
    @BindView(R.id.userinfo_age)
    TextView age;
    @BindView(R.id.userinfo_heigt)
    TextView heigt;
    @BindView(R.id.userinfo_weiht)
    TextView weigt;
    @BindView(R.id.userinfo_zhiye)
    TextView zhiye;
    @BindView(R.id.userinfo_guomin)
    TextView guomin;
    @BindView(R.id.userinfo_dabin)
    TextView dabin;
    @BindView(R.id.userinfo_lianxi)
    LinearLayout lianxi;
    /**
     * Set only when a profile reply is shown; until then it is null.
     */
    private String userphone = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        setTitle("用户资料");
        String userid = getIntent().getStringExtra("userid");
        init(userid);
    }

    private void init(String userid) {
        lianxi.setOnClickListener(this);
        // 初始化数据
        initData(userid);
    }

    /**
     * 初始化数据
     */
    private void initData(String userid) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "Doctor/UserInfo");
        if (UserManager.getUser() != null) {
            map.put("token", UserManager.getUser().token);
        }

        // The id is sent as given; a missing extra puts null in the map.
        map.put("user_id", userid);
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                // A reply without data leaves every field as it is in the layout.
                if (userInfoBean.data != null) {
                    initView(userInfoBean.data);
                }
            }

            @Override
            public void failed() {

            }

            @Override
            public void gologin() {
                // Opens the login screen without finishing this one, so it stays underneath.
                startActivity(new Intent(UserInfoActivity.this,LoginActivity.class));
            }

            @Override
            public void error() {

            }
        });
    }

    /**
     * 初始化页面
     *
     * @param data
     */
    private void initView(UserInfoBean.DataEntity data) {
        String userurl = data.icon;
        // Drops the first character of the icon path before it is appended to the fixed server
        // prefix, so "./a.jpg" becomes "/a.jpg". Paths of one character or less are used
        // unchanged.
        if (userurl.length() > 1) {
            userurl = userurl.substring(1, userurl.length());
        }
        ImageUtils.glideLoader(this,"http://203.0.113.10" + userurl, R.mipmap.tx, R.mipmap.tx, imageView, 0, 1);
        userphone = data.phone;
        name.setText(data.truename);
        // Only "1" shows 男; any other value, such as "0" or "2", shows 女.
        sex.setText(data.sex.equals("1") ? "男" : "女");
        // Units are appended directly, so an age of 30 shows as "30岁" and a height of 175 shows as
        // "175cm".
        age.setText(data.age + "岁");
        heigt.setText(data.height + "cm");
        weigt.setText(data.weight + "kg");
        zhiye.setText(data.industry);
        guomin.setText(data.allergy);
        dabin.setText(data.illness);
    }

    @Override
    public void onClick(View view) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + userphone);
        intent.setData(data);
        startActivity(intent);
    }
}
