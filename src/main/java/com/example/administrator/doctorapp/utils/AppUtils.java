/*
 * Stateless helpers for status bar height, closing the start-up screens, phone number checks, date
 * and weekday text, number parsing, connectivity and the soft keyboard. The parsing and lookup
 * helpers return 0, empty text or false on bad input instead of throwing.
 */
package com.example.administrator.doctorapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.example.administrator.doctorapp.activity.BaseActivity;
import com.example.administrator.doctorapp.activity.GuideActivity;
import com.example.administrator.doctorapp.activity.LoginActivity;
import com.example.administrator.doctorapp.activity.SplashActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AppUtils {

    /**
     * Indexed from 0, so weekday n sits at n - 1.
     */
    private static final String[] WEEKS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    /**
     * 状态栏高度
     */
    public static int getStatusHeight(Context context) {
        // Looks up the system's status_bar_height dimension by name; getIdentifier returns 0 when
        // it is absent, and the height is then 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 关闭启动时的界面(启动页、引导页、登录页)
     */
    public static void finishActivity() {
        BaseActivity.finishActivities(SplashActivity.class, GuideActivity.class, LoginActivity.class);
    }

    /**
     * 是否手机号
     */
    public static boolean isMobileNO(String mobile) {
        // Eleven digits, the first 1 and the second 3 to 9: 13812345678 matches, 12812345678 does
        // not, and null is false.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 网络是否连接
     */
    public static boolean judgeNetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, giving false.
        return info != null && info.isConnected();
    }

    /**
     * 第 day 天的日期, 今天为第 1 天, 如 2018-05-20
     */
    public static String getData(int day) {
        Calendar calendar = Calendar.getInstance();
        // Today is day 1, so day 1 adds 0 days and day 3 adds 2. Calendar rolls over month and
        // year ends, and day 0 gives yesterday.
        calendar.add(Calendar.DAY_OF_MONTH, day - 1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * "1".."7" 转为 星期一..星期日
     */
    public static String getWeek(String week) {
        try {
            // " 3 " trims to 3 and reads WEEKS[2], 星期三. Null, non-numbers and values outside 1 to
            // 7 throw and are caught, giving empty text.
            return WEEKS[Integer.parseInt(week.trim()) - 1];
        } catch (Exception e) {
            return "";
        }
    }

    public static int getNum(String num) {
        try {
            // Null or non-numeric text gives 0.
            return Integer.parseInt(num.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static void showInputMethod(Activity activity) {
        // Only sets the window's soft input mode; no particular view is targeted.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public static void hideInputMethod(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to hide against, so nothing happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
