/*
 * Tracks every live activity that extends this class in one static list, added in onCreate and
 * removed in onDestroy, so the static finishAll and finishActivities can close screens from
 * anywhere. Each setContentView overload binds ButterKnife after the layout is in place, and
 * onDestroy defers the unbind to a later main-thread message.
 */
package com.example.administrator.doctorapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有界面的基类: 设置布局后绑定 ButterKnife, 记录打开的界面
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Holds strong references from onCreate to onDestroy; finish() only starts closing, so an
     * activity stays listed until its onDestroy runs.
     */
    private static final List<Activity> activities = new ArrayList<>();

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding after super means the views already exist; a later call replaces the stored
        // unbinder.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activities.remove(this);
        // 子类的 onDestroy 在 super.onDestroy() 之后还会用到绑定的控件, 所以稍后再解绑
        if (unbinder != null) {
            // The local copy keeps the unbinder for the posted task while the field is cleared at
            // once.
            final Unbinder u = unbinder;
            unbinder = null;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    u.unbind();
                }
            });
        }
    }

    /**
     * 关闭所有界面
     */
    public static void finishAll() {
        // Looping over a copy lets the list change during the loop without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * 关闭打开的某几类界面
     */
    public static void finishActivities(Class<?>... types) {
        for (Activity activity : new ArrayList<>(activities)) {
            for (Class<?> type : types) {
                // isInstance also matches subclasses, so finishActivities(TitleBarActivity.class)
                // closes every screen built on it.
                if (type.isInstance(activity)) {
                    activity.finish();
                }
            }
        }
    }
}
