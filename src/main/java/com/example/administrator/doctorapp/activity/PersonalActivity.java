/*
 * Shows and edits a doctor's profile. On create it posts a Doctor/Info request, and when that
 * succeeds it fills the fields and then posts System/OfficeList to load the department names. The
 * department rows go into list and their texts into officeList; the bottom picker dialog in show()
 * displays officeList, and confirming a choice updates sysId and sysText. Save gathers the trimmed
 * field text, sexType and sysId into a Doctor/SaveInfo request and closes the screen once it
 * succeeds. The info and save requests open LoginActivity on gologin, and their failed and error
 * callbacks do nothing.
 */
package com.example.administrator.doctorapp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.DoctorInfoBean;
import com.example.administrator.doctorapp.entry.OfficeListBean;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.T;
import com.example.administrator.doctorapp.utils.UserManager;
import com.example.administrator.doctorapp.widget.ownselect.LoopView;
import com.example.administrator.doctorapp.widget.ownselect.OnItemSelectedListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人资料界面
 */

public class PersonalActivity extends TitleBarActivity implements View.OnClickListener {
    /**
     * The view fields below are set by PersonalActivity$$ViewBinder when the activity binds, and
     * are set back to null when it unbinds.
     */
    @BindView(R.id.personal_auth)
    TextView auth;
    @BindView(R.id.personal_id)
    TextView personal_id;
    @BindView(R.id.personal_photonumber)
    TextView personal_photonumber;
    @BindView(R.id.personal_sex_radio)
    RadioGroup radioGroup;
    @BindView(R.id.personal_name_edit)
    EditText name_edit;
    @BindView(R.id.personal_age_edit)
    EditText age_edit;
    @BindView(R.id.personal_work_edit)
    EditText work_edit;
    @BindView(R.id.personal_office_edit)
    TextView office_edit;
    @BindView(R.id.personal_duty_edit)
    EditText duty_edit;
    @BindView(R.id.personal_society_edit)
    EditText society_edit;
    @BindView(R.id.personal_major_edit)
    EditText major_edit;
    /**
     * Read from the intent extra "type" in initValue.
     */
    private String type;
    private String sysText;
    /**
     * Department id sent as "department" on save. It starts at 145, initTypeData falls back to 145
     * when the profile's department can't be parsed, and confirming a row in the picker replaces
     * it with that row's id.
     */
    private int sysId = 145;

    //dialog
    private Dialog payDialog;
    /**
     * Value sent as "sex" on save; set from the loaded profile to match the checked radio button,
     * then changed by choiceboy and choicegirl.
     */
    private String sexType = "1"; // 1男 2女
    /**
     * Office rows in server order; officeList holds their texts at the same positions, so a picker
     * index can be used directly on this list.
     */
    private List<OfficeListBean.DataEntity.RowsEntity> list = new ArrayList();

    private List<String> officeList = new ArrayList();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        initData();
        setTitle("个人资料");
        // The office field's click goes through this activity's onClick rather than a ButterKnife
        // binding.
        office_edit.setOnClickListener(this);
    }

    private void initData() {
        initValue();
        initInfo();
    }

    private void initValue() {
        type = getIntent().getStringExtra("type");
    }

    /**
     * The token is added only when UserManager has a user; otherwise the request is posted without
     * one.
     */
    private void initInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "Doctor/Info");
        if (UserManager.getUser() != null) {
            String token = UserManager.getUser().token;
            map.put("token", token);
        }
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String json) {
                DoctorInfoBean doctorInfoBean = new Gson().fromJson(json, DoctorInfoBean.class);
                initView(doctorInfoBean);
            }

            @Override
            public void failed() {

            }

            @Override
            public void gologin() {
                startActivity(new Intent(PersonalActivity.this, LoginActivity.class));
            }

            @Override
            public void error() {

            }
        });
    }

    /**
     * When data is null nothing is filled in and the office list is never requested. The bean is
     * passed on so initTypeData can read the department once the office list arrives.
     */
    private void initView(DoctorInfoBean doctorInfoBean) {
        if (doctorInfoBean.data != null) {
            initTypeData(doctorInfoBean);
            String sex = doctorInfoBean.data.sex;
            sexType = "1".equals(sex) ? "1" : "2";
            // Sex "1" checks the first radio button; any other value, null included, checks the
            // second.
            if ("1".equals(sex)) {
                ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
            } else {
                ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
            }
            // Only is_auth "2" shows as 已认证; any other value shows 未认证.
            auth.setText("2".equals(doctorInfoBean.data.is_auth) ? "已认证" : "未认证");
            // Null profile fields are shown as empty text so setText never receives null.
            personal_id.setText(doctorInfoBean.data.qualified_no == null ? "" : doctorInfoBean.data.qualified_no);
            personal_photonumber.setText(doctorInfoBean.data.phone == null ? "" : doctorInfoBean.data.phone);
            name_edit.setText(doctorInfoBean.data.truename == null ? "" : doctorInfoBean.data.truename);
            age_edit.setText(doctorInfoBean.data.age == null ? "" : doctorInfoBean.data.age);
            work_edit.setText(doctorInfoBean.data.work == null ? "" : doctorInfoBean.data.work);
            duty_edit.setText(doctorInfoBean.data.job == null ? "" : doctorInfoBean.data.job);
            society_edit.setText(doctorInfoBean.data.other_job == null ? "" : doctorInfoBean.data.other_job);
            major_edit.setText(doctorInfoBean.data.expertise == null ? "" : doctorInfoBean.data.expertise);
        }
    }

    @OnClick(R.id.imageViewBack)
    public void back(View v) {
        finish();
    }

    @OnClick(R.id.personal_changephone)
    public void change(View view) {
    }

    @OnClick(R.id.personal_boy)
    public void choiceboy(View view) {
        sexType = "1";
    }

    @OnClick(R.id.personal_girl)
    public void choicegirl(View view) {
        sexType = "2";
    }

    @OnClick(R.id.personal_save)
    public void save(View view) {
        // Fields are trimmed, and empty fields are sent as empty strings rather than being left
        // out.
        String name = name_edit.getText().toString().trim();
        String work = work_edit.getText().toString().trim();
        String age = age_edit.getText().toString().trim();
        String duty = duty_edit.getText().toString().trim();
        String society = society_edit.getText().toString().trim();
        String major = major_edit.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("opt", "Doctor/SaveInfo");
        if (UserManager.getUser() != null) {
            String token = UserManager.getUser().token;
            map.put("token", token);
        }
        map.put("truename", name);
        map.put("sex", sexType);
        map.put("age", age);
        map.put("work", work);
        // The department goes out as the decimal string of sysId, e.g. 145 becomes "145".
        map.put("department", sysId + "");
        map.put("job", duty);
        map.put("other_job", society);
        map.put("expertise", major);
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String json) {
                DoctorInfoBean doctorInfoBean = new Gson().fromJson(json, DoctorInfoBean.class);
                // The server's msg is shown and the screen closes whenever succeed is called,
                // whatever msg says.
                T.toast(PersonalActivity.this, doctorInfoBean.msg);
                finish();
            }

            @Override
            public void failed() {

            }

            @Override
            public void gologin() {
                startActivity(new Intent(PersonalActivity.this, LoginActivity.class));
            }

            @Override
            public void error() {

            }
        });
    }

    /**
     * Picker position. It starts at 1, and again at each opening, to match setInitPosition(1), is
     * changed by onItemSelected, and is read when the confirm button is tapped.
     */
    private int officeIndex = 1;

    private void show() {
        // A new dialog view and LoopView are built on every call, so each opening starts again at
        // position 1.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_ownselect, null);
        RelativeLayout ownselect =
                (RelativeLayout) dialogView.findViewById(R.id.myhealth_dialog_ownselect);
        ImageView cancel = (ImageView) dialogView.findViewById(R.id.myhealth_dialog_ownselect_cancel);
        ImageView yes = (ImageView) dialogView.findViewById(R.id.myhealth_dialog_ownselect_yes);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // officeIndex is a position in officeList, and that list was built from list in
                // the same order, so the same index selects the matching row. With no row there
                // (the list not loaded yet, or too short) the dialog closes and nothing changes.
                if (officeIndex >= list.size()) {
                    payDialog.dismiss();
                    return;
                }
                OfficeListBean.DataEntity.RowsEntity row = list.get(officeIndex);
                sysText = row.text;
                office_edit.setText(sysText);
                sysId = row.id;
                payDialog.dismiss();
            }
        });
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The wheel is set not to loop, lists the office texts, and is centred inside the
        // ownselect container.
        LoopView loopView = new LoopView(this);
        loopView.setNotLoop();
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                officeIndex = index;
            }
        });
        loopView.setItems(officeList);
        officeIndex = 1;
        loopView.setInitPosition(1);
        loopView.setTextSize(20);
        ownselect.addView(loopView, layoutParams);
        payDialog = new Dialog(this, R.style.applyWindowStyle);
        payDialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Width matches the parent, height wraps the content and the y offset equals the display
        // height; the changes take effect through onWindowAttributesChanged.
        Window window = payDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        payDialog.onWindowAttributesChanged(wl);
        // Tapping outside the dialog dismisses it without changing sysId or sysText.
        payDialog.setCanceledOnTouchOutside(true);
        payDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the office field is routed here; it opens the picker.
            case R.id.personal_office_edit:
                show();
                break;
        }
    }

    /**
     * Loads the office list and matches the profile's department against it to show the current
     * office name.
     */
    private void initTypeData(final DoctorInfoBean doctorInfoBean) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "System/OfficeList");
        // The request always asks for pid "0".
        map.put("pid", "0");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String json) {
                OfficeListBean officeListBean = new Gson().fromJson(json, OfficeListBean.class);
                // addAll appends, so every successful call adds its rows after any already in list
                // and officeList.
                list.addAll(officeListBean.data.rows);
                try {
                    // A null department becomes "", and Integer.valueOf throws on that, so the
                    // catch sets 145. The same happens for any text that isn't an integer; "12"
                    // gives 12.
                    sysId = Integer.valueOf(doctorInfoBean.data.department == null ? "" : doctorInfoBean.data.department);
                } catch (Exception e) {
                    sysId = 145;
                }

                // Every row's text is added to officeList. The ids are compared as strings, e.g.
                // sysId 12 matches a row whose id is 12 because "12".equals("12"). When no row
                // matches, office_edit keeps its current text.
                for (OfficeListBean.DataEntity.RowsEntity l : list) {
                    officeList.add(l.text);
                    String s = sysId + "";
                    if (s.equals("" + l.id)){
                        sysText = l.text;
                        office_edit.setText(sysText);
                    }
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
}
