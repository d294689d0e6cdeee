/*
 * Screen where a doctor types an answer to a problem whose id arrives in the "problem_id" intent
 * extra. Pressing finish trims the text and refuses empty input with a toast. Otherwise it posts a
 * Doctor/MyAnswer request with the content and the user token. On success it shows the server
 * message, returns RESULTCODE and closes.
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
import com.example.administrator.doctorapp.utils.T;
import com.example.administrator.doctorapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class FillAnswerActivity extends TitleBarActivity {


    /**
     * Result code set for the caller after the answer is accepted.
     */
    public static final int RESULTCODE = 0x111;
    @BindView(R.id.fillanswer_edittext)
    EditText editText;

    private String problem_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fillanswer);
        setTitle("填写解答");
        problem_id = getIntent().getStringExtra("problem_id");
        init();
    }

    private void init() {


    }

    @OnClick(R.id.fillanswer_finish)
    public void finish(View view) {
        String content = editText.getText().toString().trim();
        // Input made only of spaces is trimmed to empty and rejected here, so no request is sent.
        if (TextUtils.isEmpty(content)) {
            T.toast(this, "内容不能为空!");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("opt", "Doctor/MyAnswer");
            map.put("problem_id", problem_id);
            map.put("content", content);
            map.put("token", UserManager.getUser().token);
            new OkHttps().post(map, new OkHttps.OnNetCallBack() {
                @Override
                public void succeed(String json) {
                    BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                    T.toast(FillAnswerActivity.this, bean.msg);
                    setResult(RESULTCODE);
                    finish();
                }

                // On failure or error nothing happens, so the typed answer stays on screen for
                // another try.
                @Override
                public void failed() {

                }

                @Override
                public void error() {

                }

                @Override
                public void gologin() {
                    startActivity(new Intent(FillAnswerActivity.this,LoginActivity.class));
                }
            });
        }
    }
}
