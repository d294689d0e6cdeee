/*
 * Keeps a static reference to the application for getInstance. On startup it initialises
 * UserManager, creates a LocationService on the application context, then initialises the Baidu
 * map SDK and JPush.
 */
package com.example.administrator.doctorapp.internet;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.example.administrator.doctorapp.service.LocationService;
import com.example.administrator.doctorapp.utils.UserManager;

import cn.jpush.android.api.JPushInterface;

public class AppAplication extends Application {

    private static AppAplication instance;

    public LocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        UserManager.init(this);
        locationService = new LocationService(getApplicationContext());
        SDKInitializer.initialize(getApplicationContext());
        JPushInterface.init(this);
    }

    /**
     * Null until onCreate runs.
     */
    public static AppAplication getInstance() {
        return instance;
    }
}
