/*
 * Hosts four tab fragments under a RadioGroup: TABS and fragments share indexes, onCheckedChanged
 * maps the checked id to its index, and showFragment hides the current fragment and adds or shows
 * the chosen one in a single transaction. The home fragment can switch to the clinical tab through
 * onGoto, and permission results reaching the activity are passed on to every added fragment.
 */
package com.example.administrator.doctorapp.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.fragment.AnswerFragment;
import com.example.administrator.doctorapp.fragment.ClinicalFragment;
import com.example.administrator.doctorapp.fragment.HomeFragment;
import com.example.administrator.doctorapp.fragment.MineFragment;
import com.example.administrator.doctorapp.utils.AppUtils;

/**
 * 主页面: 首页、机构、临床、我的 四个标签, 切换时只显示/隐藏, 不重建
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, HomeFragment.HomeGotoClinalListener {

    /** 注册页以 111 打开主页面, 主页面关闭时返回 112 */
    public static final int RESULTCODE = 112;

    private static final int[] TABS = {R.id.main_home, R.id.main_answer, R.id.main_clinical, R.id.main_mine};

    private Fragment[] fragments;
    /**
     * -1 means no fragment is shown yet, so the first showFragment has nothing to hide.
     */
    private int current = -1;
    private RadioGroup radioGroup;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setResult(RESULTCODE);
        // 进入主页面后关闭启动页、引导页和登录页
        AppUtils.finishActivity();
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setHomeGotoClinalListener(this);
        fragments = new Fragment[]{homeFragment, new AnswerFragment(), new ClinicalFragment(), new MineFragment()};
        radioGroup = (RadioGroup) findViewById(R.id.main_tabs);
        radioGroup.setOnCheckedChangeListener(this);
        // Called after the listener and the fragments array are set, so this check runs
        // showFragment(0) and adds the home fragment.
        radioGroup.check(R.id.main_home);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id not in TABS, such as -1 from a cleared check, matches nothing and changes nothing.
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == checkedId) {
                showFragment(i);
            }
        }
    }

    private void showFragment(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        // A fragment is added only the first time; after that it is shown again with its state
        // kept. Example: going from home to clinical hides 0 and adds 2; going back to home hides
        // 2 and shows 0.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.main_content, fragments[index]);
        }
        transaction.commit();
        current = index;
    }

    /**
     * 首页扫码成功后跳到临床
     */
    @Override
    public void onGoto() {
        radioGroup.check(R.id.main_clinical);
    }

    /**
     * Fragment 是用 Activity 申请的权限, 结果转给它们
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : fragments) {
            if (fragment.isAdded()) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
