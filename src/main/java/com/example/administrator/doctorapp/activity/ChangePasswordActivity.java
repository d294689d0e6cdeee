/*
 * Changes the signed-in user's password. ok checks the three inputs in order and stops with a
 * toast at the first one that is empty or does not match. It then posts the old and new passwords
 * with the token. On success it shows the server's message, saves the new password under the
 * "login" preferences and closes the screen.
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
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.SPUtils;
import com.example.administrator.doctorapp.utils.T;
import com.example.administrator.doctorapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordActivity extends TitleBarActivity {

    @BindView(R.id.change_old)
    EditText old;
    @BindView(R.id.change_new)
    EditText news;
    @BindView(R.id.change_newagin)
    EditText newsagin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        setTitle("修改密码");
    }

    @OnClick({R.id.changepassword_ok})
    public void ok(View viw) {
        // The inputs are trimmed, so text made only of spaces counts as empty and surrounding
        // spaces never become part of the password.
        final String oldtext = old.getText().toString().trim();
        final String newstext = news.getText().toString().trim();
        String newsagintext = newsagin.getText().toString().trim();
        if (TextUtils.isEmpty(oldtext)) {
            T.toast(this, "请输入旧密码!");
        } else if (TextUtils.isEmpty(newstext)) {
            T.toast(this, "请输入新密码!");
        } else if (TextUtils.isEmpty(newsagintext)) {
            T.toast(this, "请再次输入新密码!");
        } else if (!newstext.equals(newsagintext)) {
            T.toast(this, "新密码不一致,请重新输入!!");
        } else {

            Map<String, String> map = new HashMap<>();
            map.put("opt", "Doctor/ModifyPwd");
            // The token is added only when a user is stored; without one, the request is sent
            // without a token.
            if (UserManager.getUser() != null) {
                map.put("token", UserManager.getUser().token);
            }
            map.put("password", oldtext);
            map.put("new_password", newstext);
            new OkHttps().post(map, new OkHttps.OnNetCallBack(){

                @Override
                public void succeed(String response) {
                    BaseBean baseRowsBean = new Gson().fromJson(response, BaseBean.class);
                    T.toast(ChangePasswordActivity.this, baseRowsBean.msg);
                    // newstext is final so the callback can read it; the saved value changes only
                    // after a successful reply.
                    SPUtils.saveString(ChangePasswordActivity.this,"login","password",newstext);
                    finish();
                }

                @Override
                public void failed() {

                }

                @Override
                public void gologin() {
                    // Opens the login screen, and this screen stays open underneath.
                    startActivity(new Intent(ChangePasswordActivity.this, LoginActivity.class));
                }

                @Override
                public void error() {

                }
            });
        }
    }

}
