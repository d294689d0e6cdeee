/*
 * Shows the withdrawal screen. The available balance passed in by the caller is split at the
 * decimal point into two animated counters, and a form collects card number, amount and withdrawal
 * password for a "Doctor/CashAmount" request. onCreate fills the header and the holder name, then
 * init starts both counters, and onDestroy stops them, so start and destroy must stay paired.
 * Submit checks the form and posts it with the current user's token, and any successful reply
 * shows the server message, sets RESPONSECODE as the result and closes the screen.
 */
package com.example.administrator.doctorapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.BaseBean;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.T;
import com.example.administrator.doctorapp.utils.UserManager;
import com.example.administrator.doctorapp.widget.RandomTextView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class TixianActivity extends TitleBarActivity {
    /**
     * RandomTextView类
     */
    @BindView(R.id.myearm_balance)
    RandomTextView balance;// 整数部分
    @BindView(R.id.myearm_balance_point)
    TextView balancepoint;//  小数点
    @BindView(R.id.myearm_balances)
    RandomTextView balances;// 小数部分
    /**
     * bankinfo
     */
    @BindView(R.id.tixian_name)
    TextView name;
    @BindView(R.id.tixian_cast)
    EditText cast;
    @BindView(R.id.tixian_money)
    EditText money;
    @BindView(R.id.tixian_tixianpassword)
    EditText tixianpassword;
    @BindView(R.id.myearm_b)
    TextView amountLabel;
    /**
     * Result code passed to setResult after a successful submit, so the launching screen can tell
     * that a withdrawal request was sent.
     */
    public static final int RESPONSECODE = 292;//返回码

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        setTitle("提现");
        amountLabel.setText("可提现金额  (元)");
        // The holder name comes from the logged-in user and is shown read-only; a null or empty
        // truename is shown as an empty string.
        name.setText(TextUtils.isEmpty(UserManager.getUser().truename) ? "" : UserManager.getUser().truename);
        // The balance arrives as the string extra "account_amount"; if the caller leaves it out it
        // is null, and initBalance falls back to zeros.
        String account_amount = getIntent().getStringExtra("account_amount");
        init(account_amount);
    }

    /**
     * 初始化数据
     *
     * @param account_amount
     */
    private void init(String account_amount) {
        initBalance(account_amount);
    }

    /**
     * 初始化balance
     *
     * @param account_amount
     */
    private void initBalance(String account_amount) {
        try {
            // Splits on a literal dot, which the regex needs escaped: "123.45" gives "123" and
            // "45", while "100" gives one part and the fraction counter keeps its layout text.
            String[] split = account_amount.split("\\.");
            balance.setText(split[0]);
            if (split.length > 1) {
                balances.setText(split[1]);
            }
        } catch (Exception e) {
            balance.setText(0 + "");
            balances.setText(0 + "");
        }
        // Both counters are configured and started even after the fallback, so they always animate
        // whatever value they ended up with.
        balance.setPianyilian(0);
        balance.start();//  RandomTextView 开始
        balances.setPianyilian(0);
        balances.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the counters started in initBalance when the screen goes away.
        balance.destroy();//  RandomTextView 结束
        balances.destroy();
    }

    /**
     * 设置提现密码
     *
     * @param view
     */
    @OnClick(R.id.tixian_setpassword)
    public void setpassword(View view) {
        startActivity(new Intent(this, SetTixianPasswordActivity.class));
    }

    /**
     * 提现
     *
     * @param view
     */
    @OnClick(R.id.tixian_tixian)
    public void tixian(View view) {
        String nametest = name.getText().toString().trim();
        String casttest = cast.getText().toString().trim();
        String moneytest = money.getText().toString().trim();
        String password = tixianpassword.getText().toString().trim();
        // Fields are checked in the order card, amount, password; the first empty one shows a
        // toast and nothing is sent. The holder name is not checked and is sent as shown.
        if (TextUtils.isEmpty(casttest)) {
            T.toast(this, "卡号不能为空!");
        } else if (TextUtils.isEmpty(moneytest)) {
            T.toast(this, "金额不能为空!");
        } else if (TextUtils.isEmpty(password)) {
            T.toast(this, "密码不能为空!");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("opt", "Doctor/CashAmount");
            // The token is added only when a user is logged in; otherwise the request goes without
            // it.
            if (UserManager.getUser() != null) {
                map.put("token", UserManager.getUser().token);
            }
            map.put("bank_user", nametest);
            map.put("bank_no", casttest);
            map.put("amount", moneytest);
            map.put("password", password);
            new OkHttps().post(map, new OkHttps.OnNetCallBack() {
                @Override
                public void succeed(String response) {
                    // Any reply that reaches succeed closes the screen with RESPONSECODE, whatever
                    // msg says. failed, gologin and error leave the form open with its input for
                    // another try.
                    BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                    T.toast(TixianActivity.this, baseBean.msg);
                    setResult(RESPONSECODE);
                    finish();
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
}
