/*
 * Runs the doctor sign-up screen: phone, captcha, password entered twice, and an agreement toggle.
 * The captcha and register buttons both go through checkPhoneNumber. The flag false means only the
 * phone must be valid before a captcha request is posted. The flag true adds the captcha and
 * password checks and then calls registUser. registUser posts the Register request only while the
 * agreement state is SELECT. On success it stores the user and login values, then starts
 * MainActivity. onActivityResult closes this screen when MainActivity returns its result code.
 */
package com.example.administrator.doctorapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

import java.util.Map;
import java.util.TreeMap;

public class RegistActivity extends TitleBarActivity {
    //输入手机号
    @BindView(R.id.regist_photonumber)
    EditText phone;
    //输入验证码
    @BindView(R.id.regist_yzm)
    EditText captcha;
    //设置密码
    @BindView(R.id.regist_setpassword)
    EditText passwordEdit;
    //在次输入密码
    @BindView(R.id.regist_aginset)
    EditText aginpasswordEdit;
    //同意协议
    @BindView(R.id.regist_check)
    ImageView checkAgre;
    //服务协议
    @BindView(R.id.regist_xieyi)
    TextView xieyi;
    public static final String TYPE = "registtype";
    //是否同意协议
    private Select selectAgre = Select.SELECT;
    /**
     * Two-state agreement flag. SELECT means agreed and is the starting value, so registration is
     * allowed until the user taps the checkbox.
     */
    enum Select {
        SELECT, CANSEL
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        setTitle("医生注册");
    }
    @OnClick(R.id.regist_getyzm)
    public void getcaptcha(View view) {
        checkPhoneNumber(false);
    }
    /**
     * Checks run in order, and the first failure shows its message and stops. Input is trimmed, so
     * a phone of only spaces counts as empty. With a valid phone and isRegist false, the captcha
     * request is sent and the other fields are never looked at.
     */
    private void checkPhoneNumber(boolean isRegist){
        String phonetrim = phone.getText().toString().trim();
        String captchatrim = captcha.getText().toString().trim();
        String passwordtrim = passwordEdit.getText().toString().trim();
        String aginpasswordtrim = aginpasswordEdit.getText().toString().trim();
        if(TextUtils.isEmpty(phonetrim)){
            T.toast(this,"号码不能为空!");
        }else{
            // The format check is left to AppUtils.isMobileNO. Only a phone that passes it reaches
            // either request.
            boolean isCommit = AppUtils.isMobileNO(phonetrim);
            if(isCommit){
                if(isRegist){
                    if (TextUtils.isEmpty(captchatrim)){
                        T.toast(this,"验证码不能为空!");
                    }else{
                        // Both passwords must be non-empty before they are compared. For example,
                        // "abc" and "abd" get the mismatch message, while "abc" and an empty field
                        // get the empty message.
                        if(!TextUtils.isEmpty(passwordtrim)&&!TextUtils.isEmpty(aginpasswordtrim)){
                            if(passwordtrim.equals(aginpasswordtrim)){
                                registUser(phonetrim,captchatrim,passwordtrim);
                            }else{
                                T.toast(this,"密码不一致!");
                            }
                        }else{
                            T.toast(this,"密码不能为空!");
                        }
                    }
                }else{
                    getCaptcha(phonetrim);
                }
            }else{
                T.toast(this,"号码不正确!");
            }
        }
    }
    /**
     * The agreement flag is checked only here, after every field check has passed, so a user who
     * has not agreed sees field errors first.
     */
    private void registUser(final String phone, String captchas, final String password){
        if(selectAgre== Select.SELECT ){
            // Keys are kept in sorted order. The same opt as the captcha request is used, and
            // reg_type "default" selects registration instead of "get_captcha".
            Map<String, String> data = new TreeMap<>();
            data.put("opt","Doctor/Register");
            data.put("reg_type","default");
            data.put("phone", phone);
            data.put("captcha", captchas);
            data.put("password", password);

            new OkHttps().post(data, new OkHttps.OnNetCallBack() {
                @Override
                public void succeed(String json) {
                    // The parsed data object is used three times: stored in UserManager, and its
                    // username saved. The phone and password saved under "login" are the values
                    // the user typed.
                    UserBean userBean = new Gson().fromJson(json, UserBean.class);

                    UserManager.setUser(userBean.data);
                    SPUtils.saveString(RegistActivity.this, "login", "phone", phone);
                    SPUtils.saveString(RegistActivity.this, "login", "password", password);
                    T.toast(RegistActivity.this,"注册成功!");
                    SPUtils.saveString(RegistActivity.this, "login", "username",userBean.data.username);
                    // Request code 111 must match the check in onActivityResult, or this screen
                    // will not close after MainActivity returns.
                    startActivityForResult(new Intent(RegistActivity.this,MainActivity.class),111);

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
        }else{
            T.toast(RegistActivity.this,"请阅读并同意国医服务协议!");
        }
    }
    private void getCaptcha(String phone) {
        Map<String, String> data = new TreeMap<>();
        data.put("opt","Doctor/Register");
        data.put("phone", phone);
        data.put("reg_type", "get_captcha");

        new OkHttps().post(data, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String json) {
                // The server's msg is shown as-is, whatever it says.
                CaptchaBean captchaBean = new Gson().fromJson(json, CaptchaBean.class);
                T.toast(RegistActivity.this, captchaBean.msg);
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
     * Each tap flips the flag and swaps the icon. From the starting SELECT state, the first tap
     * gives CANSEL with icon_registration_page, and a second tap restores SELECT with
     * icon_registration_check.
     */
    @OnClick(R.id.regist_check)
    public void check(View view){
        if(selectAgre==Select.SELECT){
            selectAgre = Select.CANSEL;
            checkAgre.setBackgroundResource(R.mipmap.icon_registration_page);
        }else{
            selectAgre = Select.SELECT;
            checkAgre.setBackgroundResource(R.mipmap.icon_registration_check);
        }
    }
    @OnClick(R.id.regist_regist)
    public void regist(View view){
        checkPhoneNumber(true);
    }
    /**
     * LoginActivity is started without finishing this screen, so back returns here.
     */
    @OnClick(R.id.textViewRight)
    public void gologin(View view){
        startActivity(new Intent(this,LoginActivity.class));
    }
    @OnClick(R.id.regist_xieyi)
    public void agree(View view){
        startActivity(new Intent(this,XieyiActivity.class));
    }
    @OnClick(R.id.imageViewBack)
    public void back(View view){
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * The screen closes only when both values match: request 111 from registration, and
     * MainActivity.RESULTCODE as the result. Any other result leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(111==requestCode){
            if(MainActivity.RESULTCODE==resultCode){
                finish();
                AppUtils.finishActivity();
            }
        }
    }
}
