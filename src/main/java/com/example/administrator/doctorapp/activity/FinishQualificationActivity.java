/*
 * Displays the signed-in doctor's qualification details: verification badge, real name, ID card
 * number, certificate number, avatar and two certificate photos. On creation it logs in again with
 * the phone and password stored in shared preferences plus the push registration id. It stores the
 * returned user in UserManager, and only then fills the views from that user. Leaving by the back
 * image or the back key runs finishthis, which posts a LoginEvent unless the intent flag "mine" is
 * true, sets FINISH as the result and closes.
 */
package com.example.administrator.doctorapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.UserBean;
import com.example.administrator.doctorapp.event.LoginEvent;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.ImageUtils;
import com.example.administrator.doctorapp.utils.SPUtils;
import com.example.administrator.doctorapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class FinishQualificationActivity extends TitleBarActivity {


    /**
     * Result code returned to the caller whenever this screen is closed through finishthis.
     */
    public static final int FINISH = 0x1C9;
    @BindView(R.id.qualification_tx)
    ImageView quserImageView;
    @BindView(R.id.qualification_auth)
    RelativeLayout auth;
    @BindView(R.id.qualification_name)
    TextView qname;
    @BindView(R.id.qualification_idcard)
    TextView qidcard;
    @BindView(R.id.qualification_qualificationocard)
    TextView quacard;
    @BindView(R.id.qualification_q1)
    ImageView qua1;
    @BindView(R.id.qualification_q2)
    ImageView qua2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finishqualification);
        setTitle("资质认证");
        init();

    }

    private void init() {
        initValues();
    }

    private void initValues() {
        login();

    }


    // logs in again with the saved credentials to refresh the user data
    private void login() {
        // Without a cached user no request is made, and the views keep their layout defaults.
        if (UserManager.getUser() != null) {
            String phone = SPUtils.getString(this, "login", "phone", null);
            String password = SPUtils.getString(this, "login", "password", null);
            // The TreeMap keeps the request parameters ordered by key.
            TreeMap<String, String> map = new TreeMap<>();
            map.put("opt", "Doctor/Login");
            // Sent along with the credentials; phone and password are null when nothing was saved
            // under the "login" preferences.
            String registration_id = JPushInterface.getRegistrationID(this);

            map.put("registration_id", registration_id);
            map.put("login_type", "default");
            map.put("username", phone);
            map.put("password", password);

            new OkHttps().post(map, new OkHttps.OnNetCallBack() {
                @Override
                public void succeed(String json) {

                    UserBean bean = new Gson().fromJson(json, UserBean.class);
                    // Replaces the cached user before initView reads from it, so the views show
                    // the refreshed data.
                    UserManager.setUser(bean.data);

                    initView();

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
    }

    private void initView() {

        if (UserManager.getUser() != null) {

            //认证标志
            auth.setVisibility("2".equals(UserManager.getUser().is_auth) ? View.VISIBLE : View.GONE);


            qname.setText(UserManager.getUser().truename);                  //姓名
            qidcard.setText(UserManager.getUser().idcard);                  //身份证号
            quacard.setText(UserManager.getUser().qualified_no);    //医师资格证号

            String userurl = UserManager.getUser().icon;//头像
            // The length check above 1 guarantees something remains after substring drops the
            // first character; for example, a five-character path keeps its last four characters,
            // which are then appended to the fixed host prefix.
            if (userurl.length() > 1) {
                userurl = userurl.substring(1, userurl.length());
                ImageUtils.glideLoader(this, "http://203.0.113.10" + userurl,
                        R.mipmap.default1, R.mipmap.default1, quserImageView, 1, 0);
            }
            // Same trimming and loading as the avatar, once for each certificate photo, with the
            // same default image and extra arguments.
            String qualified_thumb1 = UserManager.getUser().qualified_thumb1;  //医师证照片1
            if (qualified_thumb1.length() > 1) {
                qualified_thumb1 = qualified_thumb1.substring(1, qualified_thumb1.length());
                ImageUtils.glideLoader(this, "http://203.0.113.10" + qualified_thumb1,
                        R.mipmap.default1, R.mipmap.default1, qua1, 1, 0);
            }
            String qualified_thumb2 = UserManager.getUser().qualified_thumb2;  //医师证照片2
            if (qualified_thumb2.length() > 1) {
                qualified_thumb2 = qualified_thumb2.substring(1, qualified_thumb2.length());
                ImageUtils.glideLoader(this, "http://203.0.113.10" + qualified_thumb2,
                        R.mipmap.default1, R.mipmap.default1, qua2, 1, 0);
            }
        }
    }

    @OnClick(R.id.imageViewBack)
    public void back(View view) {
        setResult(FINISH);
        finishthis();
    }

    @Override
    public void onBackPressed() {
        // finishthis posts the event, sets the result and closes the screen before the default
        // back handling runs.
        finishthis();
        super.onBackPressed();
    }

    private void finishthis() {
        boolean mine = getIntent().getBooleanExtra("mine", false);
        // When launched with "mine" true no LoginEvent is posted; otherwise subscribers receive
        // LoginEvent("succeed").
        if (!mine) {
            EventBus.getDefault().post(new LoginEvent("succeed"));
        }
        setResult(FINISH);
        finish();
    }
}
