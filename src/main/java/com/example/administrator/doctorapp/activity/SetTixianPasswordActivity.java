/*
 * Collects a phone number, a captcha and a password typed twice, checks them locally, then posts
 * them to the Doctor/ModifyCashPassword endpoint in two steps. Both buttons go through
 * checkPhoneNumber, and its flag picks the path. With false, only the phone is checked and a
 * captcha is requested. With true, all four fields are checked and the final request is sent. Each
 * request is a sorted TreeMap of form values that carries the current user's token when one
 * exists. A gologin callback opens LoginActivity, and a successful final request closes the
 * screen.
 */
package com.example.administrator.doctorapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.BaseBean;
import com.example.administrator.doctorapp.entry.CaptchaBean;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.AppUtils;
import com.example.administrator.doctorapp.utils.T;
import com.example.administrator.doctorapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.TreeMap;

public class SetTixianPasswordActivity extends TitleBarActivity {

    /**
     * Read and trimmed by checkPhoneNumber; it must be non-empty and pass AppUtils.isMobileNO
     * before either request is sent.
     */
    @BindView(R.id.tixian_phone)
    EditText phone;
    @BindView(R.id.tixian_captcha)
    EditText captcha;
    /**
     * This entry and aginpasswordEdit must both be non-empty and equal after trimming before the
     * final request goes out.
     */
    @BindView(R.id.tixian_password)
    EditText passwordEdit;
    @BindView(R.id.tixian_agin)
    EditText aginpasswordEdit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settixianpassword);
        setTitle("设置提现密码");
    }

    /**
     * Captcha button: runs only the phone checks, then asks the server for a captcha.
     */
    @OnClick(R.id.tixian_getcaptcha)
    public void getcaptcha(View view) {
        checkPhoneNumber(false);
    }

    /**
     * Submit button. This one-argument finish overloads Activity.finish(), so the no-argument
     * finish() called after a successful submit closes the activity and does not re-enter here.
     */
    @OnClick(R.id.tixian_regist)
    public void finish(View view) {
        checkPhoneNumber(true);
    }

    /**
     * Posts type=captcha with the same opt as the final submit. Whatever msg the server returns is
     * passed to T.toast, and the failed and error callbacks do nothing.
     */
    private void getCaptcha(String phone) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("opt", "Doctor/ModifyCashPassword");
        map.put("phone", phone);
        map.put("type", "captcha");
        // The token is added only when a user is logged in; otherwise the request is sent without
        // one.
        if (UserManager.getUser() != null) {
            map.put("token", UserManager.getUser().token);
        }
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String json) {
                CaptchaBean captchaBean = new Gson().fromJson(json, CaptchaBean.class);
                T.toast(SetTixianPasswordActivity.this, captchaBean.msg);
            }

            @Override
            public void failed() {
            }

            @Override
            public void gologin() {
                startActivity(new Intent(SetTixianPasswordActivity.this, LoginActivity.class));
            }

            @Override
            public void error() {
            }
        });
    }

    /**
     * Final request: type=phone with phone, captcha and password. succeed does not inspect any
     * status field, so any parsed reply shows its msg and finishes the activity.
     */
    private void login(String phone, String captchas, String password) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("opt", "Doctor/ModifyCashPassword");
        map.put("type", "phone");
        map.put("phone", phone);
        map.put("captcha", captchas);
        map.put("password", password);
        if (UserManager.getUser() != null) {
            map.put("token", UserManager.getUser().token);
        }
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String json) {
                BaseBean userBean = new Gson().fromJson(json, BaseBean.class);
                T.toast(SetTixianPasswordActivity.this, userBean.msg);
                finish();
            }

            @Override
            public void failed() {
            }

            @Override
            public void gologin() {
                startActivity(new Intent(SetTixianPasswordActivity.this, LoginActivity.class));
            }

            @Override
            public void error() {

            }
        });
    }

    /**
     * Stops at the first problem and shows one toast, checking in this order: empty phone, invalid
     * phone, and then, only when isRegist is set, empty captcha, empty password, mismatched
     * passwords. Example: a valid phone, captcha "1234" and passwords " abc" and "abd" trim to
     * "abc" and "abd", so the mismatch toast shows and nothing is posted.
     */
    private void checkPhoneNumber(boolean isRegist) {
        String phoneStr = phone.getText().toString().trim();
        String captchas = captcha.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String aginpassword = aginpasswordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            T.toast(SetTixianPasswordActivity.this, "号码不能为空!");
        } else {
            boolean mobileNO = AppUtils.isMobileNO(phoneStr);
            if (mobileNO) {
                if (isRegist) {
                    if (TextUtils.isEmpty(captchas)) {
                        T.toast(SetTixianPasswordActivity.this, "验证码不能为空!");
                    } else if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(aginpassword)) {
                        if (!password.equals(aginpassword)) {
                            T.toast(SetTixianPasswordActivity.this, "密码不一致!");
                        } else {
                            login(phoneStr, captchas, password);
                        }
                    } else {
                        T.toast(SetTixianPasswordActivity.this, "密码不能为空!");
                    }
                } else {
                    getCaptcha(phoneStr);
                }
            } else {
                T.toast(SetTixianPasswordActivity.this, "号码不正确!");
            }
        }
    }
}
