/*
 * Shows one row for each entry of the doctor's type-2 schedule from Doctor/Diagnosis, and saves a
 * row back with Doctor/CreateDiagnosis. The user edits a row's site or times in other activities
 * first. originalList keeps the rows as last fetched, and dataList is the working copy that holds
 * edits. list is a CircularArray rebuilt from dataList after every change and given to a new
 * RuleDorctorAdapter. changeList holds, as strings, the indexes of rows with unsaved edits. Giving
 * up on a row restores it from originalList, while a successful save removes its index and fetches
 * everything again.
 */
package com.example.administrator.doctorapp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.CircularArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.adapter.RuleDorctorAdapter;
import com.example.administrator.doctorapp.entry.CreateDoctorBean;
import com.example.administrator.doctorapp.entry.ReluDorctorBean;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.AppUtils;
import com.example.administrator.doctorapp.utils.T;
import com.example.administrator.doctorapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SlickChoiceDorctorActivity extends TitleBarActivity implements RuleDorctorAdapter.OnItemChoiceSiteClickListner, View.OnClickListener {

    @BindView(R.id.choice_dorctor_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.choice_dorctor_title_text)
    TextView title;
    /**
     * Rows as of the last successful fetch, used to undo edits one row at a time, so index i must
     * be the same row here and in dataList.
     */
    private List<ReluDorctorBean.DataEntity.RowsEntity> originalList = new ArrayList<>();
    /**
     * Working copy shown in the list. Edited rows are replaced in place by remove followed by add
     * at the same index, so positions never shift.
     */
    private List<ReluDorctorBean.DataEntity.RowsEntity> dataList = new ArrayList<>();

    /**
     * Adapter data, built anew from dataList after every change instead of being updated in place.
     */
    private CircularArray<ReluDorctorBean.DataEntity.RowsEntity> list = new CircularArray<>();
    /**
     * Set by every click or result that touches a row, and scrolled to after each rebuild.
     */
    private int selectItem = 0;//声明点击位置
    /**
     * Row indexes stored as strings such as "3"; the same list object is passed to every new
     * adapter.
     */
    private List<String> changeList = new ArrayList<>();
    /**
     * Request codes for the site and time pickers. onActivityResult accepts them only together
     * with result codes 7 and 4.
     */
    private static final int SITEINTENTREQUEST = 1;
    private static final int TIMEINTENTREQUEST = 2;
    private String type;
    /**
     * Confirmation dialog, created anew on each showMyDialog call; its change and cancel buttons
     * dismiss it.
     */
    private Dialog dialog;
    private RuleDorctorAdapter ruleDorctorAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choicedorctor);
        setTitle("灵活坐诊");
        title.setText("灵活坐诊仅当天有效。若当天设置与常规坐诊冲突，以此处设置优先。");
        init();
    }

    private void init() {
        initData();
    }

    /**
     * Fetches the type-2 rows. A reply with no data or no rows leaves every list and the adapter
     * untouched, and failed or error replies do nothing.
     */
    private void initData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("opt", "Doctor/Diagnosis");
        if (UserManager.getUser() != null) {
            map.put("token", UserManager.getUser().token);
        }
        map.put("type", "2");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {

            @Override
            public void succeed(String json) {
                ReluDorctorBean reluDorctorBean = new Gson().fromJson(json, ReluDorctorBean.class);
                if (reluDorctorBean.data != null && reluDorctorBean.data.rows != null && reluDorctorBean.data.rows.size() > 0) {
                    originalList.clear();
                    originalList.addAll(reluDorctorBean.data.rows);
                    initView();
                }
            }

            @Override
            public void failed() {

            }

            @Override
            public void gologin() {
                // Request code 444 is matched in onActivityResult: result 333 fetches again and
                // 334 closes this screen.
                startActivityForResult(new Intent(SlickChoiceDorctorActivity.this, LoginActivity.class), 444);
            }

            @Override
            public void error() {

            }
        });

    }


    /**
     * Copies originalList into dataList, keeping the rows whose index is still in changeList, so
     * saving one row leaves the unsaved edits of the others.
     */
    private void initView() {
        List<ReluDorctorBean.DataEntity.RowsEntity> edited = new ArrayList<>(dataList);
        dataList.clear();
        for (ReluDorctorBean.DataEntity.RowsEntity row : originalList) {
            dataList.add(changeList.contains("" + dataList.size()) ? edited.get(dataList.size()) : row);
        }

        list.clear();
        list = getListData(dataList);
        updapterView();
    }

    /**
     * Builds a new adapter each time instead of notifying the old one. Choice mode is off and
     * today's item is 0, and the view then scrolls to selectItem.
     */
    private void updapterView() {
        ruleDorctorAdapter = new RuleDorctorAdapter(this, recyclerView, list);
        ruleDorctorAdapter.setIsChoice(false);
        ruleDorctorAdapter.setOnItemChoiceSiteClickListner(this);
        ruleDorctorAdapter.setChangeList(changeList);
        ruleDorctorAdapter.setTodayItem(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(ruleDorctorAdapter);
        recyclerView.smoothScrollToPosition(selectItem);
    }

    /**
     * Appends the rows in order to a new CircularArray; null or empty input gives an empty array.
     */
    private CircularArray<ReluDorctorBean.DataEntity.RowsEntity> getListData(List<ReluDorctorBean.DataEntity.RowsEntity> dataList) {
        CircularArray<ReluDorctorBean.DataEntity.RowsEntity> l = new CircularArray<>();
        if (dataList != null && dataList.size() > 0) {
            for (ReluDorctorBean.DataEntity.RowsEntity a : dataList) {
                l.addLast(a);
            }
        }
        return l;
    }

    @OnClick(R.id.imageViewBack)
    public void back(View view) {
        finish();
    }

    /**
     * Passes the row index as an extra. onActivityResult reads that index back and skips the
     * update when it is missing.
     */
    @Override
    public void onChoiceSiteClick(int item) {
        startActivityForResult(new Intent(this, ChoiceDorctorSiteActivity.class).putExtra("index", item), SITEINTENTREQUEST);
    }

    @Override
    public void onChoiceTimeClick(int item) {
        startActivityForResult(new Intent(this, ChoiceTimeActivity.class).putExtra("index", item), TIMEINTENTREQUEST);
    }

    /**
     * A row with an empty id is saved at once; a row that already has an id asks for confirmation
     * first.
     */
    @Override
    public void onChoiceEffectClick(int item) {
        ReluDorctorBean.DataEntity.RowsEntity reluDorctorRowsBean = dataList.get(item);
        if (TextUtils.isEmpty(reluDorctorRowsBean.id)) {
            changeRule(item);
        } else {


            showMyDialog(item);


        }
    }

    /**
     * Restores the row from originalList and drops its edited mark when it has a department or any
     * time text. Example: four null times join into "nullnullnullnull", which is not empty, so the
     * restore still runs.
     */
    @Override
    public void onChoiceGiveUpClick(int item) {
        selectItem = item;
        ReluDorctorBean.DataEntity.RowsEntity reluDorctorBean = dataList.get(item);

        if ((reluDorctorBean != null && !TextUtils.isEmpty(reluDorctorBean.department)) ||
                !TextUtils.isEmpty(reluDorctorBean.morning_start + reluDorctorBean.morning_end + reluDorctorBean.afternoon_start + reluDorctorBean.afternoon_end)) {

            changeList.remove("" + item);
            dataList.remove(item);
            dataList.add(item, originalList.get(item));
            list.clear();
            list = getListData(dataList);
            updapterView();
        }
    }


    /**
     * Only the listed request and result pairs act; any other pair, such as a cancelled picker,
     * changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces the row with a copy that keeps its schedule fields, turning nulls into empty
        // strings. doctor_address_id, name and address come from the picker, and name goes in the
        // department position with textarea set to null. A null app_time becomes
        // AppUtils.getData(index + 1), and an empty allow_num becomes "0".
        if (SITEINTENTREQUEST == requestCode && ChoiceDorctorSiteActivity.CHOICESITEINTENTREPONSE == resultCode) {
            if (data != null) {
                int index = data.getIntExtra("index", -1);
                selectItem = index;
                String name = data.getStringExtra("name");
                String address = data.getStringExtra("address");
                String id = data.getStringExtra("doctor_address_id");
                // A result without an index extra gives -1, and then the row is not touched.
                if (index > -1) {
                    // The contains check keeps each index in changeList only once.
                    if (!changeList.contains("" + index)) {
                        changeList.add("" + index);
                    }
                    ReluDorctorBean.DataEntity.RowsEntity reluDorctorBean = dataList.get(index);
                    dataList.remove(index);
                    dataList.add(index, new ReluDorctorBean.DataEntity.RowsEntity(reluDorctorBean.id == null ? "" : reluDorctorBean.id, reluDorctorBean.doctor_id == null ? "" : reluDorctorBean.doctor_id, reluDorctorBean.week == null ? "" : reluDorctorBean.week, reluDorctorBean.morning_start == null ? "" : reluDorctorBean.morning_start, reluDorctorBean.morning_end == null ? "" : reluDorctorBean.morning_end, reluDorctorBean.afternoon_start == null ? "" : reluDorctorBean.afternoon_start, reluDorctorBean.afternoon_end == null ? "" : reluDorctorBean.afternoon_end, reluDorctorBean.type == null ? "" : reluDorctorBean.type, id, name, null, address, reluDorctorBean.app_time == null ? AppUtils.getData(index + 1) : reluDorctorBean.app_time, TextUtils.isEmpty(reluDorctorBean.allow_num) ? "0" : reluDorctorBean.allow_num));
                    list.clear();
                    list = getListData(dataList);
                    updapterView();

                }
            }
        } else if (TIMEINTENTREQUEST == requestCode && ChoiceTimeActivity.TIMEINTENTREPONSE == resultCode) {
            // Time result: one, two, three and four become morning_start, morning_end,
            // afternoon_start and afternoon_end in that order. allow_num is taken from the picker
            // as given, and every other field is kept, nulls included.
            if (data != null) {
                int index = data.getIntExtra("index", -1);
                selectItem = index;
                type = data.getStringExtra("type");
                String one = data.getStringExtra("one");
                String two = data.getStringExtra("two");
                String three = data.getStringExtra("three");
                String four = data.getStringExtra("four");
                String allow_num = data.getStringExtra("allow_num");
                if (index > -1) {
                    if (!changeList.contains("" + index)) {
                        changeList.add("" + index);
                    }
                    ReluDorctorBean.DataEntity.RowsEntity reluDorctorBean = dataList.get(index);
                    dataList.remove(index);
                    dataList.add(index, new ReluDorctorBean.DataEntity.RowsEntity(reluDorctorBean.id, reluDorctorBean.doctor_id, reluDorctorBean.week, one, two, three, four, reluDorctorBean.type, reluDorctorBean.doctor_address_id, reluDorctorBean.department, reluDorctorBean.textarea, reluDorctorBean.address, reluDorctorBean.app_time, allow_num));
                    list.clear();
                    list = getListData(dataList);
                    updapterView();
                }
            }
        } else if (444 == requestCode && LoginActivity.LOGINRESPONSECODE == resultCode) {
            initData();
        } else if (444 == requestCode && LoginActivity.LOGINFAILERESPONSECODE == resultCode) {
            finish();
        }

    }

    @OnClick(R.id.title_right_buttom)
    public void right(View view) {
    }


    /**
     * Opens a full-screen dialog from dialog_check. The change button dismisses it and saves the
     * row, while the cancel button and rule_view go to this activity's onClick.
     */
    private void showMyDialog(final int item) {

        View view = getLayoutInflater().inflate(R.layout.dialog_check, null);
        RelativeLayout views = (RelativeLayout) view.findViewById(R.id.rule_view);
        TextView cancel = (TextView) view.findViewById(R.id.rule_cancel);
        TextView change = (TextView) view.findViewById(R.id.rule_change);
        views.setOnClickListener(this);
        cancel.setOnClickListener(this);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                changeRule(item);
            }
        });
        dialog = new Dialog(this, R.style.applyWindowStyle);
        // -1 is MATCH_PARENT, so the content fills the dialog in both directions.
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // The window attributes are also set to MATCH_PARENT and applied through
        // onWindowAttributesChanged.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true); // 设置点击屏幕外Dialog消失
        dialog.show();
    }

    /**
     * Posts the row's doctor_address_id, week, four times and allow_num as a type-2
     * Doctor/CreateDiagnosis. On success it shows msg, removes the index from changeList and
     * fetches again, which replaces originalList with the saved state. selectItem keeps the scroll
     * on this row.
     */
    private void changeRule(final int item) {
        selectItem = item;
        ReluDorctorBean.DataEntity.RowsEntity reluDorctorRowsBean = dataList.get(item);
        Map<String, String> map = new HashMap<String, String>();
        if (UserManager.getUser() != null) {
            map.put("token", UserManager.getUser().token);
        }
        map.put("opt", "Doctor/CreateDiagnosis");
        Log.i("jia", "reluDorctorRowsBean.id  " + reluDorctorRowsBean.doctor_address_id);
        map.put("doctor_address_id", reluDorctorRowsBean.doctor_address_id);
        map.put("week", reluDorctorRowsBean.week);
        map.put("morning_start", reluDorctorRowsBean.morning_start);
        map.put("morning_end", reluDorctorRowsBean.morning_end);
        map.put("afternoon_start", reluDorctorRowsBean.afternoon_start);
        map.put("afternoon_end", reluDorctorRowsBean.afternoon_end);
        map.put("allow_num", reluDorctorRowsBean.allow_num);
        map.put("type", "2");

        new OkHttps().post(map, new OkHttps.OnNetCallBack() {

            @Override
            public void succeed(String json) {
                CreateDoctorBean createDoctorBean = new Gson().fromJson(json, CreateDoctorBean.class);
                T.toast(SlickChoiceDorctorActivity.this, createDoctorBean.msg);
                changeList.remove("" + item);
                initData();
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
     * Shared by the dialog's cancel text and rule_view. Only rule_cancel dismisses, so a click on
     * rule_view does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rule_cancel:
                dialog.dismiss();
                break;
        }

    }
}
