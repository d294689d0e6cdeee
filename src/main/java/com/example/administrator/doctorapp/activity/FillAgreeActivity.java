/*
 * Screen where a doctor enters usage directions and advice for a prescription and submits them as
 * a Doctor/CreateOrder request. onCreate reads the drug list, order id and appointment id from the
 * launching intent and shows the drugs in a three-column grid. The finish button then serialises
 * those drugs, gathers both text fields, and posts everything through OkHttps. On success the
 * server message is shown, RESPONSECODE is set as the result and the screen closes.
 */
package com.example.administrator.doctorapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.adapter.PrescriptionDtailsAdapter;
import com.example.administrator.doctorapp.entry.AgreeResultBean;
import com.example.administrator.doctorapp.entry.FillResultBean;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.T;
import com.example.administrator.doctorapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FillAgreeActivity extends TitleBarActivity {


    /**
     * Result code handed back to the launching screen after a successful submit.
     */
    public static final int RESPONSECODE = 34;
    /**
     * Drugs passed in under the "list" extra; filled in initValues and read again when submitting.
     */
    private ArrayList<FillResultBean> list;

    @BindView(R.id.fillagree_way)
    EditText way;//用法

    @BindView(R.id.fillagree_record)
    EditText record;
    @BindView(R.id.fillagree_recycleview)
    RecyclerView recyclerView;
    private String order_id;
    private String appointment_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fillagree);
        setTitle("填写用药建议");
        init();

    }

    private void init() {

        initValues();
    }

    private void initValues() {
        list = getIntent().getParcelableArrayListExtra("list");
        order_id = getIntent().getStringExtra("order_id");
        appointment_id = getIntent().getStringExtra("appointment_id");
        PrescriptionDtailsAdapter adapter = new PrescriptionDtailsAdapter(this, list);
        // Three items per row, scrolling vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Click handler for the finish button; the no-argument finish() calls inside the callbacks are
     * the Activity method, not this overload.
     */
    @OnClick(R.id.fillagree_finish)
    public void finish(View view) {
        // build the drug list as a JSON array from the items' string forms
        StringBuilder stringBuilder = new StringBuilder();
        // For two items whose toString gives A and B, the loop produces "[A,B]": each element is
        // followed by a comma, except the last, which is followed by the closing bracket.
        stringBuilder.append("[");
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                stringBuilder.append(list.get(i).toString()).append("]");
            } else {
                stringBuilder.append(list.get(i).toString()).append(",");
            }
        }
        String dosage = way.getText().toString().trim();
        String doctor_told = record.getText().toString().trim();

        Map<String, String> map = new HashMap<>();
        map.put("opt", "Doctor/CreateOrder");
        // The token is added only when a user is cached; otherwise the request is still sent, just
        // without one.
        if(UserManager.getUser()!=null){
            map.put("token", UserManager.getUser().token);
        }
        map.put("appointment_id", appointment_id);
        map.put("order_id", order_id);
        map.put("dosage", dosage);
        map.put("doctor_told", doctor_told);
        map.put("drug", stringBuilder.toString().trim());

        Log.i("devlog","stringBuilder  "+stringBuilder.toString());

        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String json) {
                AgreeResultBean resultBean=new Gson().fromJson(json,AgreeResultBean.class);
                T.toast(FillAgreeActivity.this,resultBean.msg);
                // Set before finish() so the caller receives RESPONSECODE.
                setResult(RESPONSECODE);
                finish();
            }

            @Override
            public void failed() {
                // A failed request closes the screen without setting a result.
                finish();
            }

            @Override
            public void error() {

            }

            // Opens the login screen while leaving this one in place.
            @Override
            public void gologin() {
                startActivity(new Intent(FillAgreeActivity.this,LoginActivity.class));
            }
        });

    }
}
