/*
 * Handles phone-and-password sign-in. login(View) checks that both fields are filled and that the
 * agreement toggle is accepted. login(String,String) then posts the credentials and, on success,
 * stores the user, saves the credentials in preferences and broadcasts a LoginEvent. The "first"
 * intent extra chooses the exit path: when true the activity opens MainActivity and back closes
 * every activity; otherwise it returns a result code to its caller and finishes. The agreement
 * state lives in selectAgre, which only checks() flips.
 */
package com.example.administrator.doctorapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.UserBean;
import com.example.administrator.doctorapp.event.LoginEvent;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.AppUtils;
import com.example.administrator.doctorapp.utils.SPUtils;
import com.example.administrator.doctorapp.utils.T;
import com.example.administrator.doctorapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_photonumber)
    EditText phone;
    @BindView(R.id.login_password)
    EditText password;
    @BindView(R.id.regist_check)
    ImageView checks;
    @BindView(R.id.regist_xieyi)
    TextView xieyi;
    private boolean first;
    /**
     * Result codes handed back to the starting activity: 333 after a successful login, 334 when
     * the user backs out.
     */
    public static final int LOGINRESPONSECODE = 333;
    public static final int LOGINFAILERESPONSECODE = 334;
    /**
     * SELECT means the agreement is accepted; login is refused only while the state is CANSEL.
     */
    enum Select {
        SELECT,
        CANSEL
    }
    /**
     * Starts as accepted, so a user who never taps the checkbox can still log in.
     */
    private Select selectAgre = Select.SELECT;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Defaults to false when the extra is absent, so callers that omit it get the setResult
        // path.
        first = getIntent().getBooleanExtra("first",false);
        initStateHeigt();
        // The agreement text opens the agreement screen through a plain listener, separate from
        // the checkbox toggle.
        xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this,XieyiActivity.class));
            }
        });
    }

    @OnClick(R.id.login_regist)
    public void regist(View view) {
        startActivity(new Intent(this,RegistActivity.class));
    }

    private void initStateHeigt() {
        int statusHeight = AppUtils.getStatusHeight(this);
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
    }

    @OnClick(R.id.login_forgetpassword)
    public void forget(View view) {
        startActivity(new Intent(this, SetPassWordActivity.class));
    }

    @OnClick(R.id.login_login)
    public void login(View view) {
        final String phoneEdit = phone.getText().toString();
        final String passwordEdit = password.getText().toString();
        // Checks run in order: empty phone, then empty password, then agreement. Only the first
        // failing check shows a toast; for example, when both fields are empty, only the phone
        // message appears.
        if (TextUtils.isEmpty(phoneEdit)) {
            T.toast(this, "账号不能为空!");
        } else if (TextUtils.isEmpty(passwordEdit)) {
            T.toast(this, "密码不能为空!");
        } else {
            if (selectAgre == Select.CANSEL) {
                T.toast(this,"请阅读并同意国医服务协议!");
            } else {
                login(phoneEdit,passwordEdit);
            }
        }
    }
    @OnClick(R.id.regist_check)
    public void checks(View view) {
        // Each tap flips the state and swaps the checkbox background to match it.
        if (selectAgre == Select.SELECT) {
            selectAgre =  Select.CANSEL;
            checks.setBackgroundResource(R.mipmap.icon_registration_page);
        } else {
            selectAgre =  Select.SELECT;
            checks.setBackgroundResource(R.mipmap.icon_registration_check);
        }
    }
    private void login(final String phoneEdit, final String passwordEdit) {
        // A TreeMap keeps the request parameters sorted by key.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("opt", "Doctor/Login");
        map.put("login_type", "default");
        JPushInterface.getRegistrationID(this);
        map.put("username", phoneEdit);
        map.put("password", passwordEdit);
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                // Parses the response as a UserBean; every following step reads userBean.data, so
                // they expect it to be set on success.
                UserBean userBean = new Gson().fromJson(result, UserBean.class);
                UserManager.setUser(userBean.data);
                // The phone, user name and password are saved under the "login" preferences name.
                SPUtils.saveString(LoginActivity.this, "login", "phone", phoneEdit);
                SPUtils.saveString(LoginActivity.this, "login", "username", userBean.data.username);
                SPUtils.saveString(LoginActivity.this, "login", "password", passwordEdit);
                T.toast(LoginActivity.this, "登录成功!");
                EventBus.getDefault().post(new LoginEvent("succeed"));
                // When first is true, the login screen is not finished in this branch;
                // AppUtils.finishActivity runs after either branch.
                if (first) {
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                } else {
                    setResult(LOGINRESPONSECODE, new Intent());
                    finish();
                }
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

    @Override
    public void onBackPressed() {
        // Backing out without logging in reports LOGINFAILERESPONSECODE to the caller. When the
        // screen was started as the first screen, it calls BaseActivity.finishAll instead.
        if (!first) {
            setResult(LOGINFAILERESPONSECODE,new Intent());
            finish();
        } else {
            BaseActivity.finishAll();
        }
    }
}
