/*
 * Shows the doctor's regular weekly consultation rows fetched from the server and lets each row be
 * edited on the device, then submitted one row at a time. initData posts a request and copies the
 * returned rows into originalList. initView and getListData then rebuild dataList and the
 * CircularArray that a new RuleDorctorAdapter is built on. Site and time edits come back through
 * onActivityResult, which replaces the row at the returned index and records that index in
 * changeList. Giving up restores the server copy, and a successful submit through changeRule
 * reloads the whole list from the server.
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
import android.view.LayoutInflater;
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

public class ChoiceDorctorActivity extends TitleBarActivity implements RuleDorctorAdapter.OnItemChoiceSiteClickListner, View.OnClickListener {
    /**
     * Request code for the site picker; onActivityResult only applies its result when the result
     * code is 7.
     */
    private static final int SITEINTENTREQUEST=1;
    /**
     * Request code for the time picker; its result is only applied when the result code is 4.
     */
    private static final int TIMEINTENTREQUEST=2;
    /**
     * Result code set just before finishing, both from the back button and from onBackPressed.
     */
    public static final int RESPONSECODE=19;
    @BindView(R.id.choice_dorctor_recycleview)
    RecyclerView recyclerView;
    private RuleDorctorAdapter ruleDorctorAdapter;
    private String type;
    /**
     * Rows as last received from the server; never edited, so onChoiceGiveUpClick can restore the
     * row at the same index.
     */
    private List<ReluDorctorBean.DataEntity.RowsEntity> originalList=new ArrayList<>();
    /**
     * Working copy shown on screen; entries are replaced in place, so index i here always lines up
     * with index i in originalList.
     */
    private List<ReluDorctorBean.DataEntity.RowsEntity> dataList=new ArrayList<>();
    private Dialog dialog;
    /**
     * Rebuilt from dataList after every change and handed to a new adapter.
     */
    private CircularArray<ReluDorctorBean.DataEntity.RowsEntity> list=new CircularArray<>();
    /**
     * Position the list scrolls back to after each rebuild, set by the last row acted on.
     */
    private int selectItem=0;
    /**
     * Ids of the rows that have a non-empty id, refilled on every initView.
     */
    private List<String> reluList=new ArrayList<>();
    /**
     * Indices of locally edited rows stored as decimal strings such as "3"; the same list object
     * is passed to the adapter, and the contains checks keep out duplicates.
     */
    private List<String> changeList=new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choicedorctor);
        setTitle("常规坐诊", "灵活坐诊");
        init();
    }

    private void init() {
        initData();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "Doctor/Diagnosis");
        // The token is only added when UserManager has a user.
        if(UserManager.getUser()!=null){
            map.put("token",UserManager.getUser().token);
        }
        map.put("type", "1");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                ReluDorctorBean reluDorctorBean = new Gson().fromJson(response, ReluDorctorBean.class);
                // An empty or missing row list leaves originalList and the screen unchanged, so
                // after a reload with no rows the old rows stay visible.
                if (reluDorctorBean.data == null || reluDorctorBean.data.rows == null || reluDorctorBean.data.rows.size() <= 0)
                    return;
                // Clearing first makes a reload replace the rows instead of appending to them.
                originalList.clear();
                originalList.addAll(reluDorctorBean.data.rows);
                initView();
            }

            @Override
            public void failed() {

            }

            @Override
            public void gologin() {
                // Request code 444: onActivityResult reloads on result 333 and closes this screen
                // on 334.
                startActivityForResult(new Intent(ChoiceDorctorActivity.this,LoginActivity.class),444);
            }

            @Override
            public void error() {

            }
        });
    }

    /**
     * Copies originalList into dataList entry by entry, so both lists hold the same row objects
     * but edits that replace an entry in dataList leave originalList as it was.
     */
    private void initView() {
        List<ReluDorctorBean.DataEntity.RowsEntity> edited = new ArrayList<>(dataList);
        dataList.clear();
        reluList.clear();
        for (ReluDorctorBean.DataEntity.RowsEntity row:
             originalList) {
            // Rows with an empty id are still shown but are left out of reluList.
            if(!TextUtils.isEmpty(row.id)){
                reluList.add(row.id);
            }
            dataList.add(changeList.contains(""+dataList.size())?edited.get(dataList.size()):row);
        }
        list.clear();
        list=getListData(dataList);
        updapterView();
    }

    /**
     * A new adapter is built on every change rather than notifying the old one; it receives the
     * same changeList object, and the scroll returns to selectItem, so after editing row 3 the
     * list shows row 3 again.
     */
    private void updapterView() {
        ruleDorctorAdapter = new RuleDorctorAdapter(ChoiceDorctorActivity.this, recyclerView, list);
        ruleDorctorAdapter.setOnItemChoiceSiteClickListner(this);
        ruleDorctorAdapter.setChangeList(changeList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(ruleDorctorAdapter);
        recyclerView.smoothScrollToPosition(selectItem);
    }

    /**
     * Copies the rows in order with addLast, so adapter position i is dataList index i; a null or
     * empty list gives an empty array.
     */
    private CircularArray<ReluDorctorBean.DataEntity.RowsEntity> getListData(List<ReluDorctorBean.DataEntity.RowsEntity> dataLists) {
        CircularArray<ReluDorctorBean.DataEntity.RowsEntity> circularArray = new CircularArray<>();
        if(dataLists==null||dataLists.size()<=0){
            return circularArray;
        }
          for (ReluDorctorBean.DataEntity.RowsEntity rowsEntity:
                   dataLists) {
              circularArray.addLast(rowsEntity);
          }
        return circularArray;
    }

    @OnClick(R.id.imageViewBack)
    public void back(View view) {
        setResult(RESPONSECODE);
        finish();
    }

    @Override
    public void onChoiceSiteClick(int position) {
        startActivityForResult(new Intent(ChoiceDorctorActivity.this,ChoiceDorctorSiteActivity.class).putExtra("index",position),SITEINTENTREQUEST);
    }

    @Override
    public void onChoiceTimeClick(int position) {
        startActivityForResult(new Intent(ChoiceDorctorActivity.this,ChoiceTimeActivity.class).putExtra("index",position),TIMEINTENTREQUEST);
    }

    /**
     * Rows with an empty id are submitted at once; rows that already have an id ask for
     * confirmation in a dialog first.
     */
    @Override
    public void onChoiceEffectClick(int position) {
        ReluDorctorBean.DataEntity.RowsEntity reluDorctorRowsBean = dataList.get(position);
        if (TextUtils.isEmpty(reluDorctorRowsBean.id)){
            changeRule(position);
        }else {
            showMyDialog(position);
        }
    }

    @Override
    public void onChoiceGiveUpClick(int position) {
        selectItem=position;
        ReluDorctorBean.DataEntity.RowsEntity reluDorctorBean = dataList.get(position);
        // Nothing is restored when the row has no department and all four time strings are empty,
        // since "" + "" + "" + "" is empty.
        if((reluDorctorBean==null||TextUtils.isEmpty(reluDorctorBean.department))&&
                (TextUtils.isEmpty(reluDorctorBean.morning_start+reluDorctorBean.morning_end+reluDorctorBean.afternoon_start+reluDorctorBean.afternoon_end))){
            return;
        }
        // ""+position makes this List.remove(Object), which removes the matching entry instead of
        // the element at that index.
        changeList.remove(""+position);
        dataList.remove(position);
        // Puts the server row back at the same index; this depends on dataList and originalList
        // having the same size and order.
        dataList.add(position,originalList.get(position));
        list.clear();
        list=getListData(dataList);
        updapterView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(SITEINTENTREQUEST==requestCode&&ChoiceDorctorSiteActivity.CHOICESITEINTENTREPONSE==resultCode){
            if(data!=null){
               // -1 is the default when the extra is missing, and the index > -1 check below then
               // skips the update.
               int index=data.getIntExtra("index",-1);
                selectItem=index;
               String name =data.getStringExtra("name");
               String address=data.getStringExtra("address");
               String id=data.getStringExtra("doctor_address_id");
                if(index>-1){
                    if(!changeList.contains(""+index)){
                        changeList.add(""+index);
                    }
                    ReluDorctorBean.DataEntity.RowsEntity reluDorctorBean = dataList.get(index);
                    dataList.remove(index);
                    // The new row keeps the old fields with null turned into "", takes the picked
                    // site's id and address, puts the returned name in the department slot and
                    // sets textarea to null. app_time falls back to AppUtils.getData(index + 1),
                    // so row 0 uses getData(1), and allow_num falls back to "0".
                    dataList.add(index,new ReluDorctorBean.DataEntity.RowsEntity(
                            reluDorctorBean.id==null?"":reluDorctorBean.id,
                            reluDorctorBean.doctor_id==null?"":reluDorctorBean.doctor_id,
                            reluDorctorBean.week==null?"":reluDorctorBean.week,
                            reluDorctorBean.morning_start==null?"":reluDorctorBean.morning_start,
                            reluDorctorBean.morning_end==null?"":reluDorctorBean.morning_end,
                            reluDorctorBean.afternoon_start==null?"":reluDorctorBean.afternoon_start,
                            reluDorctorBean.afternoon_end==null?"":reluDorctorBean.afternoon_end,
                            reluDorctorBean.type==null?"":reluDorctorBean.type,
                            id,
                            name,null,address,reluDorctorBean.app_time==null? AppUtils.getData(index+1):reluDorctorBean.app_time,
                            TextUtils.isEmpty(reluDorctorBean.allow_num)?"0":reluDorctorBean.allow_num));
                    list.clear();
                    list=getListData(dataList);
                    updapterView();
                }
            }
        }else if(TIMEINTENTREQUEST==requestCode&&ChoiceTimeActivity.TIMEINTENTREPONSE==resultCode){
            if(data!=null){
                int index=data.getIntExtra("index",-1);
                selectItem=index;
               type=data.getStringExtra("type");
                String one=data.getStringExtra("one");
                String two=data.getStringExtra("two");
                String three=data.getStringExtra("three");
                String four=data.getStringExtra("four");
                String allow_num=data.getStringExtra("allow_num");
                if(index>-1){
                    if(!changeList.contains(""+index)){
                        changeList.add(""+index);
                    }
                    ReluDorctorBean.DataEntity.RowsEntity reluDorctorBean = dataList.get(index);
                    dataList.remove(index);
                    // Keeps every other field as it was, with no null replacement, and writes one,
                    // two, three and four into morning_start, morning_end, afternoon_start and
                    // afternoon_end in that order, plus the returned allow_num.
                    dataList.add(index,new ReluDorctorBean.DataEntity.RowsEntity(
                            reluDorctorBean.id,
                            reluDorctorBean.doctor_id,
                            reluDorctorBean.week,
                            one,two,three,four,
                            reluDorctorBean.type,
                            reluDorctorBean.doctor_address_id,
                            reluDorctorBean.department,
                            reluDorctorBean.textarea,
                            reluDorctorBean.address,
                            reluDorctorBean.app_time,
                            allow_num));
                    list.clear();
                    list=getListData(dataList);
                    updapterView();
                }
            }
        }else if(444==requestCode&&LoginActivity.LOGINRESPONSECODE==resultCode){
            initData();
        }else if(444==requestCode&&LoginActivity.LOGINFAILERESPONSECODE==resultCode){
            finish();
        }
    }

    @OnClick(R.id.title_right_buttom)
    public void right(View view) {
        startActivity(new Intent(ChoiceDorctorActivity.this,SlickChoiceDorctorActivity.class));
    }

    /**
     * Builds a full-screen confirmation dialog and keeps it in the dialog field so onClick can
     * dismiss it. "Change" dismisses the dialog and then submits the row; clicks on rule_view also
     * reach onClick but match no case there.
     */
    private void showMyDialog(final int position) {
        LayoutInflater factoryInaflater= getLayoutInflater();
        View view=factoryInaflater.inflate(R.layout.dialog_check, null);
        RelativeLayout views = (RelativeLayout)view.findViewById(R.id.rule_view);
        TextView cancel = (TextView)view.findViewById(R.id.rule_cancel);
        TextView change= (TextView) view.findViewById(R.id.rule_change);
        views.setOnClickListener(this);
        cancel.setOnClickListener(this);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                changeRule(position);
            }
        });
        dialog= new Dialog(this,R.style.applyWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);// 添加动画
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;// 这两句设置了dialog的位置，0位于中间,x为正则靠右，为负靠左
        wl.y = getWindowManager().getDefaultDisplay().getHeight();// y为正靠下，为负靠上
        wl.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度使他全屏
        wl.height = WindowManager.LayoutParams.MATCH_PARENT; // 设置高度使他全屏
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true); // 点击Dialog外部时关闭
        dialog.show();
    }
    /**
     * Posts the row's address id, weekday, four times and allow_num. On success it shows the
     * server's message, drops the index from changeList and reloads through initData, which
     * scrolls back to this position. The failure callbacks do nothing, so a failed row stays
     * marked as changed.
     */
    private void changeRule(final int position) {
        selectItem=position;
        ReluDorctorBean.DataEntity.RowsEntity reluDorctorRowsBean = dataList.get(position);
        Map<String, String> map = new HashMap<>();
        if(UserManager.getUser()!=null){
            map.put("token",UserManager.getUser().token);
        }
        map.put("opt", "Doctor/CreateDiagnosis");
        map.put("doctor_address_id", reluDorctorRowsBean.doctor_address_id);
        map.put("week", reluDorctorRowsBean.week);
        map.put("morning_start", reluDorctorRowsBean.morning_start);
        map.put("morning_end", reluDorctorRowsBean.morning_end);
        map.put("afternoon_start", reluDorctorRowsBean.afternoon_start);
        map.put("afternoon_end", reluDorctorRowsBean.afternoon_end);
        map.put("allow_num", reluDorctorRowsBean.allow_num);
        map.put("type", "1");

        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                CreateDoctorBean createDoctorBean = new Gson().fromJson(response, CreateDoctorBean.class);
                T.toast(ChoiceDorctorActivity.this,createDoctorBean.msg);
                // A String argument again, so the matching entry is removed rather than the
                // element at that position.
                changeList.remove(""+position);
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

    @Override
    public void onClick(View v) {
        // Only the cancel button is handled here; the dialog's change button has its own listener.
        switch (v.getId()) {
            case R.id.rule_cancel :
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed() finishes the activity.
        setResult(RESPONSECODE);
        super.onBackPressed();
        finish();
    }
}
