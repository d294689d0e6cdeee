/*
 * Holds the logged-in user in a static field, mirrored as JSON in the user preferences file. init
 * must run first, since it loads the saved copy and supplies the context that setUser writes with.
 */
package com.example.administrator.doctorapp.utils;

import android.content.Context;

import com.example.administrator.doctorapp.entry.User;
import com.google.gson.Gson;

/**
 * 当前登录的用户: 内存里一份, SharedPreferences 里存一份, 重启后仍保持登录
 */
public class UserManager {

    private static Context context;
    private static User user;

    /**
     * 应用启动时读出保存的用户
     */
    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        String json = SPUtils.getString(context, "user", "user", null);
        user = json == null ? null : new Gson().fromJson(json, User.class);
    }

    public static User getUser() {
        return user;
    }

    /**
     * 保存登录的用户, null 为退出登录
     */
    public static void setUser(User newUser) {
        user = newUser;
        // Saving null removes the stored key, so the next init finds no user.
        SPUtils.saveString(context, "user", "user", newUser == null ? null : new Gson().toJson(newUser));
    }
}
