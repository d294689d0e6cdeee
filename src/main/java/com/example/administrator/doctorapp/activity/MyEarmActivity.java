/*
 * Shows the doctor's earnings: the balance, this month's profit, total profit and the cash amount,
 * all fetched from the server once the screen is created. The balance string is split at its
 * decimal point into two RandomTextView counters, which are started once filled and destroyed with
 * the activity. The rows open detail, withdrawal-record and password screens. The withdrawal
 * screen is opened for a result, and a matching result triggers a new fetch so the figures stay
 * current.
 */
package com.example.administrator.doctorapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.MyEarmBean;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.UserManager;
import com.example.administrator.doctorapp.widget.RandomTextView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
        收益页面
 */
public class MyEarmActivity extends TitleBarActivity implements View.OnClickListener {
    @BindView(R.id.myearm_b)TextView amountLabel;
    @BindView(R.id.myearm_balance)RandomTextView balance;
    @BindView(R.id.myearm_balance_point) TextView balancepoint;
    @BindView(R.id.myearm_balances)RandomTextView balances;


    @BindView(R.id.myearm_mouth_linear) LinearLayout mouthLinear;
    @BindView(R.id.myearm_mouth_text) TextView mouthText;
    @BindView(R.id.myearm_totle_linear) LinearLayout totleLinear;
    @BindView(R.id.myearm_totle_text) TextView totleText;
    @BindView(R.id.myearm_tixian_linear) LinearLayout tixianLinear;
    @BindView(R.id.myearm_tixian_text) TextView tixianText;

    @BindView(R.id.myearm_shenqing_linear)    LinearLayout  shenqingLinear;
    @BindView(R.id.myearm_tixianjilu_linear)    LinearLayout   tixianjiluLinear;
    @BindView(R.id.myearm_setmima_linear)   LinearLayout  setmimaLinear;

    @BindView(R.id.myearm_tixian_text1)
    TextView leiji;
    @BindView(R.id.myearm_totle_text1)
    TextView totle1;
    @BindView(R.id.myearm_mouth_text1)
    TextView mouth1;
    /**
     * Holds the last balance string from the server. It is null until the first successful fetch,
     * and it is passed as-is to the withdrawal screen.
     */
    private String  account_amount;
    /**
     * Marks the withdrawal request so onActivityResult can tell its result apart from others.
     */
    private static final int REQUESTCODE=0x123;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myearm);
        setTitle("我的收益");
        amountLabel.setText("我的余额  (元)");
        init();

    }

    private void init() {
        // Makes the three label texts look bold through their paint. This runs before the fetch
        // and the listeners are set up.
        TextPaint tp= leiji.getPaint();
        tp.setFakeBoldText(true);
        TextPaint tp1= totle1.getPaint();
        tp1.setFakeBoldText(true);
        TextPaint tp2= mouth1.getPaint();
        tp2.setFakeBoldText(true);
        initData();
        initListener();
    }

    /**
     * Posts the request with operation Doctor/MyProfit. The token is added only when a user is
     * logged in. Only the success callback acts. Failure, the login prompt and errors leave the
     * screen as it was.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "Doctor/MyProfit");
        if (UserManager.getUser() != null) {
            map.put("token", UserManager.getUser().token);
        }
        OkHttps ok = new OkHttps();
        ok.post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String succeed) {
                // Views are filled only when the parsed reply carries a data object. A reply
                // without one changes nothing.
                MyEarmBean myEarmBean=new Gson().fromJson(succeed,MyEarmBean.class);
                if (myEarmBean.data!=null)
                {
                    initBalance(myEarmBean.data);
                }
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
    private void initListener() {
       mouthLinear.setOnClickListener(this);
       totleLinear.setOnClickListener(this);
        tixianLinear.setOnClickListener(this);
        shenqingLinear.setOnClickListener(this);
        tixianjiluLinear.setOnClickListener(this);
        setmimaLinear.setOnClickListener(this);
    }

    /**
     * Splits on an escaped dot because split takes a regex. For "128.50" the split gives "128" and
     * "50", so balance shows 128 and balances shows 50. For "128" only balance is set and balances
     * keeps its text. If the amount is null, the exception path shows 0 in both.
     */
    private void initBalance(MyEarmBean.DataEntity data) {
        account_amount = data.account_amount;
        try {
            String[] split = account_amount.split("\\.");
            balance.setText(split[0]);
            if (split.length > 1) {
                balances.setText(split[1]);
            }
        } catch (Exception e) {
            balance.setText("0");
            balances.setText("0");
        }
        // Starting comes after the text is set, so each counter runs with the value it has just
        // been given.
        balance.setPianyilian(0);
        balance.start();

        balances.setPianyilian(0);
        balances.start();

        mouthText.setText("" + data.month_profit);
        totleText.setText("" + data.all_profit);
        tixianText.setText("" + data.cash_amount);
    }
    /**
     * Both counters are destroyed with the activity, after the parent has done its own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        balance.destroy();
        balances.destroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myearm_mouth_linear://本月收益
                startActivity(new Intent(MyEarmActivity.this,EarmActivity.class).putExtra("index","mouth"));
                break;
            case R.id.myearm_totle_linear://累计收益
                startActivity(new Intent(MyEarmActivity.this,EarmActivity.class).putExtra("index","all"));
                break;
            case R.id.myearm_shenqing_linear://申请提现
                // Passes the last fetched balance along and asks for a result, so a withdrawal
                // made there can refresh this screen.
                startActivityForResult(new Intent(MyEarmActivity.this,TixianActivity.class)
                        .putExtra("account_amount",account_amount),REQUESTCODE);
                break;
            case R.id.myearm_tixianjilu_linear://提现纪录
               startActivity(new Intent(MyEarmActivity.this,TixianJiluActivity.class));
                break;
            case R.id.myearm_setmima_linear://设置提现密码
                startActivity(new Intent(MyEarmActivity.this,SetTixianPasswordActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only when the request code and TixianActivity.RESPONSECODE both match.
        // Any other return leaves the old figures in place.
        if (requestCode == REQUESTCODE && resultCode ==TixianActivity.RESPONSECODE) {
            initData();
        }
    }
}
