/*
 * Resets a password by phone captcha: getcaptcha and the submit view both call checkPhoneNumber,
 * which validates the input and then either requests a captcha or submits the new password. Both
 * requests post opt Doctor/GetPassword and differ only in type. On a successful reset the returned
 * user is stored, the phone and password are saved under the login preferences, and the screen
 * closes through AppUtils.finishActivity.
 */
package com.example.administrator.doctorapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.CaptchaBean;
import com.example.administrator.doctorapp.entry.UserBean;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.AppUtils;
import com.example.administrator.doctorapp.utils.SPUtils;
import com.example.administrator.doctorapp.utils.T;
import com.example.administrator.doctorapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.TreeMap;

public class SetPassWordActivity extends TitleBarActivity {
    @BindView(R.id.findpassword_regist)
    TextView finish;
    @BindView(R.id.findpassword_phone)
    EditText phone;
    @BindView(R.id.findpassword_captcha)
    EditText captcha;
    @BindView(R.id.findpassword_password)
    EditText passwordEdit;
    @BindView(R.id.findpassword_agin)
    EditText aginpasswordEdit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpassword);
        setTitle("重置密码");
    }

    @OnClick(R.id.findpassword_getcaptcha)
    public void getcaptcha(View view) {
        checkPhoneNumber(false);
    }

    /**
     * This click handler overloads Activity.finish but submits instead of closing; back below
     * calls the no-argument finish to close.
     */
    @OnClick(R.id.findpassword_regist)
    public void finish(View view) {
        checkPhoneNumber(true);

    }

    /**
     * Posts only the phone and type captcha; the reply's msg goes to T.toast, and the failure
     * callbacks do nothing.
     */
    private void getCaptcha(String phone) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("opt", "Doctor/GetPassword");
        map.put("phone", phone);
        map.put("type", "captcha");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                CaptchaBean bean = new Gson().fromJson(response, CaptchaBean.class);
                T.toast(SetPassWordActivity.this, bean.msg);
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

    /**
     * Submits the phone, captcha and new password with type phone. On success the user from data
     * is stored, and the phone and password are saved before leaving; the failure callbacks do
     * nothing.
     */
    private void login(final String phone, String captchas, final String password) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("opt", "Doctor/GetPassword");
        map.put("type", "phone");
        map.put("phone", phone);
        map.put("captcha", captchas);
        map.put("password", password);
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                UserBean bean = new Gson().fromJson(response, UserBean.class);
                T.toast(SetPassWordActivity.this, bean.msg);
                UserManager.setUser(bean.data);
                SPUtils.saveString(SetPassWordActivity.this, "login", "phone", phone);
                SPUtils.saveString(SetPassWordActivity.this, "login", "password", password);
                T.toast(SetPassWordActivity.this, "密码修改成功!");
                AppUtils.finishActivity();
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


    /**
     * Checks in order: a non-empty number, then AppUtils.isMobileNO, then, only when goregist is
     * true, a captcha and two equal non-empty passwords after trimming. For example, "abc " and
     * "abc" match. With goregist false a valid number alone requests a captcha. Each failed check
     * passes its own message to T.toast and sends nothing.
     */
    private void checkPhoneNumber(boolean goregist) {
        String number = phone.getText().toString().trim();
        String captcha1 = captcha.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String aginpassword = aginpasswordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            T.toast(SetPassWordActivity.this, "号码不能为空!");
        } else {
            boolean isMobileNO = AppUtils.isMobileNO(number);
            if (isMobileNO) {
                if (goregist) {
                    if (TextUtils.isEmpty(captcha1)) {
                        T.toast(SetPassWordActivity.this, "验证码不能为空!");
                    } else {
                        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(aginpassword)) {
                            if (password.equals(aginpassword))
                                login(number, captcha1, password);
                            else
                                T.toast(SetPassWordActivity.this, "密码不一致!");
                        } else {
                            T.toast(SetPassWordActivity.this, "密码不能为空!");
                        }
                    }
                } else {
                    getCaptcha(number);
                }
            } else {
                T.toast(SetPassWordActivity.this, "号码不正确!");
            }
        }
    }

    @OnClick(R.id.imageViewBack)
    public void back(View view) {
        // Closes the screen through Activity.finish(), not the finish(View) submit handler.
        finish();
    }
}
