/*
 * Shows the detail of one diagnosis order. onCreate reads the order_id extra, and init posts a
 * Doctor/OrderDetail request through OkHttps. The succeed callback parses the JSON with Gson into
 * DiagnoseRecordBean and fills the patient header, the prescription grid and the order fields. The
 * same response sets id and cure_token, and the change row needs both before a click can open
 * AgreeActivity. When AgreeActivity answers this screen's request with result code 0x22, init runs
 * again, so the record is fetched and drawn anew.
 */
package com.example.administrator.doctorapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.CircularArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.adapter.PrescriptionDtailssAdapter;
import com.example.administrator.doctorapp.entry.DiagnoseRecordBean;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.ImageUtils;
import com.example.administrator.doctorapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能:诊断记录详情
 */
public class DiagnoseRecordActivity extends TitleBarActivity {
    @BindView(R.id.diagnoserecord_imageview)
    ImageView imageview;

    @BindView(R.id.diagnoserecord_name)
    TextView name;

    @BindView(R.id.diagnoserecord_sex)
    TextView sex;

    @BindView(R.id.diagnoserecord_age)
    TextView age;

    @BindView(R.id.diagnoserecord_inflate_recycleview)
    RecyclerView recyclerView;

    @BindView(R.id.diagnoserecord_inflate_change)
    RelativeLayout relativeLayout;

    @BindView(R.id.diagnoserecord_inflate_typeimage)
    ImageView typeimage;

    @BindView(R.id.diagnoserecord_inflate_time)
    TextView time;

    @BindView(R.id.diagnoserecord_inflate_drugname)
    TextView drugname;

    @BindView(R.id.diagnoserecord_inflate_drugsite)
    TextView drugsite;

    @BindView(R.id.diagnoserecord_inflate_content)
    TextView content;

    @BindView(R.id.diagnoserecord_inflate_cast)
    TextView cast;

    @BindView(R.id.diagnoserecord_inflate_typetext)
    TextView typetext;

    @BindView(R.id.diagnoserecord_inflate_way)
    TextView way;

    @BindView(R.id.diagnoserecord_inflate_warming)
    TextView warming;

    /**
     * Read once in onCreate and sent as order_id by every fetch, including the refetch after
     * AgreeActivity returns.
     */
    private String order_id;
    /**
     * Request code for AgreeActivity; onActivityResult refetches only for a result that answers
     * this code.
     */
    private static final int REQUESTCODE = 0x23;
    /**
     * Both stay null until a detail response arrives, and until then a click on the change row
     * does nothing.
     */
    private String cure_token = null;
    private String id = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diagnoserecord_inflate);
        setTitle("诊断记录");
        order_id = getIntent().getStringExtra("order_id");
        init();
    }

    /**
     * Runs from onCreate and again after AgreeActivity returns. Each call refetches and sets a new
     * click listener, which replaces the earlier one rather than adding a second.
     */
    private void init() {
        initData();
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调起agree界面
                if (!TextUtils.isEmpty(cure_token) && !TextUtils.isEmpty(id)) {
                // Passes cure_token, and the order's id under the key order_id, so the result of
                // AgreeActivity comes back to onActivityResult.
                startActivityForResult(new Intent(DiagnoseRecordActivity.this, AgreeActivity.class)
                                .putExtra("cure_token", cure_token)
                                .putExtra("order_id", id)
                        , REQUESTCODE);
                }
            }
        });
    }
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "Doctor/OrderDetail");
        // The token is added only when a user is logged in; otherwise the request is sent without
        // it.
        if (UserManager.getUser() != null)
            map.put("token", UserManager.getUser().token);
        map.put("order_id", order_id);
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                // When data is missing, nothing on screen changes. The failed, gologin and error
                // callbacks also leave the screen as it was.
                DiagnoseRecordBean diagnoseRecordBean = new Gson().fromJson(result, DiagnoseRecordBean.class);
                if (diagnoseRecordBean.data != null) {
                    // The grid is built only for a non-empty drug list, so a refetch that returns
                    // no drugs leaves the previous adapter and its rows in place.
                    if (diagnoseRecordBean.data.extend_order_drug != null && diagnoseRecordBean.data.extend_order_drug.size() > 0)
                        initRecycleview(diagnoseRecordBean.data);

                    initView(diagnoseRecordBean.data);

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


    private void initView(DiagnoseRecordBean.DataEntity diagnoseRecordBean) {
        // The two values cross over: id comes from extend_order_common.order_id, and cure_token
        // comes from the entity's own id.
        id = diagnoseRecordBean.extend_order_common.order_id;
        cure_token = diagnoseRecordBean.id;
        String url = diagnoseRecordBean.extend_user.icon;
        // Drops the first character of the icon path before it is appended to the fixed host, e.g.
        // "/u/1.png" becomes "u/1.png". A one-character path is kept as it is; a null path (no
        // avatar) loads nothing, so tx shows.
        if (url != null && url.length() > 1)
            url = url.substring(1, url.length());
        ImageUtils.glideLoader(this, url == null ? null : "http://203.0.113.10" + url, R.mipmap.tx, R.mipmap.tx, imageview, 0, 0);
        // The change row, and with it the only way to AgreeActivity, is shown only when status is
        // exactly "10".
        if ("10".equals(diagnoseRecordBean.status)) {
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setVisibility(View.GONE);
        }

        // Each null text field is shown as an empty string rather than the text "null".
        name.setText(diagnoseRecordBean.extend_user.nickname == null ? "" : diagnoseRecordBean.extend_user.nickname);
        // Only "1" maps to the first label; any other value, null included, shows the second.
        sex.setText("1".equals(diagnoseRecordBean.extend_user.sex) ? "男" : "女");
        // The suffix is added only to a non-null age, e.g. "30" becomes 30 followed by the suffix,
        // and a null age shows nothing.
        age.setText(diagnoseRecordBean.extend_user.age == null ? "" : diagnoseRecordBean.extend_user.age + "岁");
        time.setText(diagnoseRecordBean.extend_user.create_time == null ? "" : diagnoseRecordBean.extend_user.create_time);
        drugname.setText(diagnoseRecordBean.department == null ? "" : diagnoseRecordBean.department);
        drugsite.setText(diagnoseRecordBean.address == null ? "" : diagnoseRecordBean.address);
        content.setText(diagnoseRecordBean.extend_order_common.disease_des == null ? "" : diagnoseRecordBean.extend_order_common.disease_des);
        cast.setText(diagnoseRecordBean.order_sn == null ? "" : diagnoseRecordBean.order_sn);

        String status_text = diagnoseRecordBean.status_text;

        // Each of the four known status_text values picks its own drawable. Any other value, null
        // included, leaves typeimage's background as it was.
        if ("未取药".equals(status_text)) {
            typeimage.setBackgroundResource(R.drawable.noget);
        } else if ("待处理".equals(status_text)) {
            typeimage.setBackgroundResource(R.drawable.noclean);
        } else if ("已处理".equals(status_text)) {
            typeimage.setBackgroundResource(R.drawable.waitget);
        } else if ("已取药".equals(status_text)) {
            typeimage.setBackgroundResource(R.drawable.alreadget);
        }
        typetext.setText(status_text == null ? "" : status_text);
        way.setText(diagnoseRecordBean.extend_order_common.dosage == null ? "" : diagnoseRecordBean.extend_order_common.dosage);
        warming.setText(diagnoseRecordBean.extend_order_common.doctor_told == null ? "" : diagnoseRecordBean.extend_order_common.doctor_told);
    }

    /**
     * Lays the drugs out three per row, filled vertically, e.g. seven drugs make rows of 3, 3 and
     * 1.
     */
    private void initRecycleview(DiagnoseRecordBean.DataEntity diagnoseRecordBean) {

        List<DiagnoseRecordBean.DataEntity.ExtendOrderDrugEntity> listData = diagnoseRecordBean.extend_order_drug;
        PrescriptionDtailssAdapter prescriptionDtailsAdapter = new PrescriptionDtailssAdapter(this, listData);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(prescriptionDtailsAdapter);
        prescriptionDtailsAdapter.notifyDataSetChanged();

    }

    private CircularArray<DiagnoseRecordBean.DataEntity.ExtendOrderDrugEntity> getListData(List<DiagnoseRecordBean.DataEntity.ExtendOrderDrugEntity> dataLists) {
        CircularArray<DiagnoseRecordBean.DataEntity.ExtendOrderDrugEntity> list = new CircularArray<>();
        if (dataLists != null && dataLists.size() > 0) {
            for (DiagnoseRecordBean.DataEntity.ExtendOrderDrugEntity record : dataLists) {
                list.addLast(record);
            }
        }
        return list;
    }

    /**
     * Refetches only for a result to REQUESTCODE that carries result code 0x22. Any other result,
     * a cancelled one included, leaves the screen unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE && resultCode == AgreeActivity.RESPONSECODE) {
            init();
        }
    }
}
