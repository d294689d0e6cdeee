/*
 * Shows a full-screen splash for three seconds while two background requests run: one logs a
 * cached user in again, and one asks the server whether an ad image should be shown. After the
 * delay, a first launch goes to the guide screen. Otherwise, when online with an ad available, the
 * ad strip appears and a one-second countdown from 5 runs before moving on; in every other case a
 * logged-in user goes to the main screen and anyone else to the login screen with a "first" flag.
 * The ad callback, the delayed runnable, the timer thread and the handler share isLoadAd, adUrl
 * and countdown.
 */
package com.example.administrator.doctorapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.AdBean;
import com.example.administrator.doctorapp.entry.UserBean;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.AppUtils;
import com.example.administrator.doctorapp.utils.ImageUtils;
import com.example.administrator.doctorapp.utils.SPUtils;
import com.example.administrator.doctorapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

public class SplashActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.ad_linear)
    LinearLayout linearLayout;

    @BindView(R.id.ad_time)
    TextView time;

    @BindView(R.id.splath_image)
    ImageView imageView;

    /**
     * Created only when the ad countdown starts, so it stays null on every path that navigates
     * without showing the ad.
     */
    private Timer timer;

    /**
     * Written by the ad request's callback and read by the 3-second runnable, so an ad reply that
     * arrives after the delay is not shown.
     */
    private boolean isLoadAd = false;
    private String adUrl = null;

    /**
     * Next value the timer posts; the timer decrements it after each post, so ticks carry 5, 4, 3,
     * 2, 1.
     */
    private int countdown = 5;
    /**
     * Built while the activity is constructed on the main thread, so messages sent from the
     * timer's background thread are handled on the main thread, where views may be changed. A what
     * of -1 or more is a countdown tick, and anything lower (the runnable sends -123) starts the
     * countdown and loads the ad image.
     */
    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what>=-1){
                if(msg.what>1){
                    time.setText(msg.what + "秒");
                }else {
                    time.setText(msg.what + "秒");
                    // A tick of 1 ends the countdown: for example, ticks 5 to 2 only relabel,
                    // while 1 relabels, navigates and cancels the timer.
                    if (UserManager.getUser() != null) {
                        //跳转到主页面，已登录才能跳转
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    } else {
                        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                        intent.putExtra("first",true);
                        startActivity(intent);
                    }
                    timer.cancel();
                }
            }else {
                // The countdown starts before the image request, so it runs whether or not the
                // image loads; the splash drawable is used both while loading and on failure.
                initimer();
                ImageUtils.glideLoader(SplashActivity.this,"http://203.0.113.10" + adUrl,
                        R.mipmap.splash,R.mipmap.splash,imageView,1,0);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is made full screen before the layout is set.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // Both requests start before the 3-second delay so their replies can arrive in time; any
        // exception thrown while starting them is caught, so the splash still goes on.
        try {
            login();
            initAd();
        }catch (Exception e){

        }
        // Tapping the ad strip skips the rest of the countdown (see onClick).
        linearLayout.setOnClickListener(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag defaults to true, so the first launch ever reads true; it is set to
                // false before the guide opens, so later launches skip the guide.
                boolean first = SPUtils.getBoolean(SplashActivity.this, "app", "isfirstgo", true);
                if (first) {
                    SPUtils.saveBoolean(SplashActivity.this, "app", "isfirstgo", false);
                    startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                } else {
                    // When offline, the ad state is ignored and the user goes straight on.
                    boolean connected = AppUtils.judgeNetConnected(SplashActivity.this);
                    if (connected) {
                        if(isLoadAd){
                            linearLayout.setVisibility(View.VISIBLE);
                            // Drops the first character of the server path before the handler
                            // appends it to the fixed host prefix.
                            adUrl = adUrl.substring(1,adUrl.length());
                            Message msg = new Message();
                            // -123 is below -1, so the handler treats it as the start signal
                            // rather than as a tick.
                            msg.what = -123;
                            handler.sendMessage(msg);
                        }else {
                            if (UserManager.getUser() != null) {
                                //跳转到主页面，已登录才能跳转
                                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            } else {
                                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                                intent.putExtra("first",true);
                                startActivity(intent);
                            }
                        }
                    } else {
                        if (UserManager.getUser() != null) {
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        } else {
                            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                            intent.putExtra("first",true);
                            startActivity(intent);
                        }
                    }
                }
            }
        }, 3000);
    }

    /**
     * Posts System/Ad with app_type 2. An ad is shown only when data.status is non-empty and not
     * "0" and img_url is non-empty; any other reply, a failure or an error clears both fields. If
     * data is null, the fields keep their defaults of false and null.
     */
    private void initAd() {
        Map<String, String> map = new TreeMap<>();
        map.put("opt", "System/Ad");
        map.put("app_type","2");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                AdBean adBean = new Gson().fromJson(response,AdBean.class);
                if(adBean.data!=null){
                    if(!TextUtils.isEmpty(adBean.data.status) && !"0".equals(adBean.data.status)){
                        if(!TextUtils.isEmpty(adBean.data.img_url)){
                            isLoadAd = true;
                            adUrl = adBean.data.img_url;
                        }else {
                            isLoadAd = false;
                            adUrl = null;
                        }
                    }else {
                        isLoadAd = false;
                        adUrl = null;
                    }
                }
            }

            @Override
            public void failed() {
                isLoadAd = false;
                adUrl = null;
            }

            @Override
            public void gologin() {

            }

            @Override
            public void error() {
                isLoadAd = false;
                adUrl = null;
            }
        });
    }

    /**
     * Runs only when a user is cached, and sends the phone and password stored under "login". On
     * success it replaces the UserManager user with the returned data and saves its username;
     * failures leave the cached user as it was.
     */
    private void login() {
        if (UserManager.getUser()!=null) {
            String phone = SPUtils.getString(SplashActivity.this, "login", "phone", null);
            String password = SPUtils.getString(SplashActivity.this, "login", "password", null);
            Map<String, String> map = new TreeMap<>();
            JPushInterface.getRegistrationID(this);
            map.put("opt", "Doctor/Login");
            map.put("login_type", "default");
            map.put("username", phone);
            map.put("password", password);
            new OkHttps().post(map, new OkHttps.OnNetCallBack() {
                @Override
                public void succeed(String response) {
                    UserBean userBean = new Gson().fromJson(response, UserBean.class);
                    UserManager.setUser(userBean.data);
                    //存登录信息
                    SPUtils.saveString(SplashActivity.this, "login", "username", userBean.data.username);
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
    }

    /**
     * Back presses are ignored, so the splash cannot be left before it navigates on its own.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * The first tick comes 100 ms after the call and the rest follow every 1000 ms, so the label
     * shows 5秒 almost at once and the move happens about four seconds later.
     */
    private void initimer() {
        // 定时任务
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = countdown--;
                handler.sendMessage(msg);
            }
        };
        timer.schedule(timerTask, 100, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null when the countdown never started.
        if(timer!=null){
            timer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        // Cancelling first stops a later tick from opening a second screen after this one.
        timer.cancel();
        if (UserManager.getUser() != null) {
            //跳转到主页面，已登录才能跳转
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        } else {
            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
            intent.putExtra("first",true);
            startActivity(intent);
        }
    }
}
