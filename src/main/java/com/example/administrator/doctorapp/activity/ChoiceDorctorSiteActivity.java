/*
 * Shows the doctor's consultation addresses loaded from the server and lets the user pick one to
 * send back to the caller, edit or add one through ChoiceSiteActivity, or delete one after a
 * confirmation dialog. Rows from the Doctor/MyAddress response go into dataList, are copied in
 * order into the CircularArray list, and a new adapter is built over that list each time.
 * Positions reported by the adapter are used to index dataList, so both collections must stay in
 * the same order. Returning from the add, edit or login screens reloads the whole list.
 */
package com.example.administrator.doctorapp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.CircularArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.adapter.ChoiceDorctorSiteAdapter;
import com.example.administrator.doctorapp.entry.BaseBean;
import com.example.administrator.doctorapp.entry.ChoiceDorctorSiteBean;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.T;
import com.example.administrator.doctorapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceDorctorSiteActivity extends TitleBarActivity implements ChoiceDorctorSiteAdapter.OnItemChoiceDorctorSiteClickListner, View.OnClickListener {

    /**
     * Request codes for ChoiceSiteActivity in add and edit mode, and the result code sent back
     * with the chosen address.
     */
    public final static int ADDSITEINTENTREQUEST = 5;
    public final static int UPDATERSITEINTENTREQUEST = 6;
    public final static int CHOICESITEINTENTREPONSE = 7;

    @BindView(R.id.choicedorctorsite_recycleview)
    RecyclerView recyclerView;
    private CircularArray<ChoiceDorctorSiteBean.DataBean.RowsBean> list;
    private ChoiceDorctorSiteAdapter choiceDorctorSiteAdapter;
    private ArrayList<ChoiceDorctorSiteBean.DataBean.RowsBean> dataList;
    private Dialog dialog;
    /**
     * Position given by the caller under "index" (-1 when absent); it is returned unchanged with
     * the result so the caller knows which slot to fill.
     */
    private int clickIndex = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choicedorctorsite);
        setTitle("选择坐诊地点");
        clickIndex = getIntent().getIntExtra("index", -1);
        init();
    }

    private void init() {
        initData();
    }

    private void initData() {

        // initData runs again after adding, editing or logging in; dataList keeps the rows on
        // screen until the new ones arrive, so a tap meanwhile still finds its row.
        list = new CircularArray<>();
        if (dataList == null) dataList = new ArrayList<>();
        final Map<String, String> map = new HashMap<>();
        map.put("opt", "Doctor/MyAddress");
        // The token is added only when a user is present; otherwise the request is sent without
        // it.
        if (UserManager.getUser() != null)
            map.put("token", UserManager.getUser().token);
        // Asks for page 0 with up to 100 rows, so at most 100 addresses are listed.
        map.put("page", "0");
        map.put("page_size", "100");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String data) {

                Gson gson = new Gson();
                ChoiceDorctorSiteBean choiceDorctorSiteBean = gson.fromJson(data, ChoiceDorctorSiteBean.class);
                // The view is rebuilt with the rows that arrive; an empty result empties it.
                if (choiceDorctorSiteBean.data.rows != null) {
                    dataList.clear();
                    dataList.addAll(choiceDorctorSiteBean.data.rows);
                    initView();
                }
            }

            @Override
            public void failed() {

            }

            @Override
            public void gologin() {
                // Login is opened with request code 444, and onActivityResult reloads the list
                // when it returns 333.
                startActivityForResult(new Intent(ChoiceDorctorSiteActivity.this, LoginActivity.class), 444);
            }

            @Override
            public void error() {

            }
        });
    }

    private void initView() {
        list = getListData(dataList);
        updapterView();
    }

    private void updapterView() {
        choiceDorctorSiteAdapter = new ChoiceDorctorSiteAdapter(this, recyclerView, list);
        // -1 means no row starts out marked as chosen.
        if (list != null && list.size() > 0)
            choiceDorctorSiteAdapter.setCheckIndex(-1);
        choiceDorctorSiteAdapter.setOnItemChoiceSiteClickListner(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(choiceDorctorSiteAdapter);
    }

    private CircularArray<ChoiceDorctorSiteBean.DataBean.RowsBean> getListData(List<ChoiceDorctorSiteBean.DataBean.RowsBean> dataLists) {
        CircularArray<ChoiceDorctorSiteBean.DataBean.RowsBean> result = new CircularArray<>();
        // Rows are appended in order, so index i here matches index i in dataList; an empty input
        // gives an empty array.
        if (dataLists.size() > 0) {
            for (ChoiceDorctorSiteBean.DataBean.RowsBean data : dataLists) {
                result.addLast(data);
            }
        }
        return result;
    }


    @OnClick(R.id.choicedorctorsite_add)
    public void add(View view) {

        startActivityForResult(new Intent(this, ChoiceSiteActivity.class).putExtra("type", "1"), ADDSITEINTENTREQUEST);
    }

    @OnClick(R.id.imageViewBack)
    public void back(View view) {
        finish();
    }


    @Override
    public void onChoiceDorctorCheckClick(int item) {
        // The tapped row is marked, then its department (as "name"), id and address are returned
        // with clickIndex under result code 7 before the screen closes.
        choiceDorctorSiteAdapter.setCheckIndex(item);
        choiceDorctorSiteAdapter.notifyDataSetChanged();
        ChoiceDorctorSiteBean.DataBean.RowsBean choiceDorctorSiteBean = dataList.get(item);
        Intent intent = new Intent();
        intent.putExtra("index", clickIndex);
        intent.putExtra("name", choiceDorctorSiteBean.department);
        intent.putExtra("doctor_address_id", choiceDorctorSiteBean.id);
        intent.putExtra("address", choiceDorctorSiteBean.address);
        setResult(CHOICESITEINTENTREPONSE, intent);
        finish();
    }

    @Override
    public void onChoiceDorctorUpdaterClick(int item) {
        // Edit mode is "type" "2" (add mode is "1"), with the row position and its address id so
        // the editor can load that address.
        startActivityForResult(new Intent(this, ChoiceSiteActivity.class).putExtra("type", "2").putExtra("index", item).putExtra("address_id", dataList.get(item).id), UPDATERSITEINTENTREQUEST);
    }

    @Override
    public void onChoiceDorctorDeleteClick(int item) {
        showMyDialog(item);
    }

    private void initDelete(int item) {
        // The row is removed locally only after the server call succeeds; rebuilding the array and
        // adapter keeps adapter positions aligned with dataList.
        dataList.remove(item);
        list.clear();
        list = getListData(dataList);
        updapterView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 with non-null data triggers a reload, so backing out of the editor
        // changes nothing.
        if (ADDSITEINTENTREQUEST == requestCode && ChoiceSiteActivity.SITEINTENTREPONSE == resultCode) {
            if (data != null) {
                initData();
            }
        } else if (UPDATERSITEINTENTREQUEST == requestCode && ChoiceSiteActivity.SITEINTENTREPONSE == resultCode) {
            if (data != null) {
                initData();
            }

        } else if (444 == requestCode && LoginActivity.LOGINRESPONSECODE == resultCode) {
            initData();
        }
    }

    private void showMyDialog(final int item) {
        View view = getLayoutInflater().inflate(R.layout.dialog_check, null);
        RelativeLayout views = (RelativeLayout) view.findViewById(R.id.rule_view);
        TextView tip = (TextView) view.findViewById(R.id.dialog_check_tip);
        TextView cancel = (TextView) view.findViewById(R.id.rule_cancel);
        TextView change = (TextView) view.findViewById(R.id.rule_change);
        // The view rule_cancel is given the confirm label and runs deleteItem; rule_change gets
        // the cancel label and is dismissed through onClick. Taps on rule_view also reach onClick,
        // where no case matches.
        tip.setText("是否确认删除?");
        cancel.setText("确认");
        change.setText("取消");
        views.setOnClickListener(this);
        change.setOnClickListener(this);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One delete per confirmation: the dialog closes at the first tap.
                if (dialog.isShowing()) deleteItem(item);
                dialog.dismiss();
            }
        });
        // The dialog is kept in a field so that onClick and the delete callback can dismiss it
        // later.
        dialog = new Dialog(this, R.style.applyWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // y is set to the display height, and width and height to match parent; the changed
        // attributes are then applied to the dialog's window.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void deleteItem(final int item) {
        // Guards against a stale position; with 3 rows, item 2 passes (3 - 1 >= 2) while item 3
        // sends no request.
        if (dataList.size() - 1 >= item) {
            final Map<String, String> map = new HashMap<>();
            map.put("opt", "Doctor/DelDoctorAddress");
            if (UserManager.getUser() != null)
                map.put("token", UserManager.getUser().token);
            map.put("address_id", dataList.get(item).id);
            new OkHttps().post(map, new OkHttps.OnNetCallBack() {
                @Override
                public void succeed(String data) {
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                    // The dialog closes and the server's msg is shown whatever it says, then the
                    // row is dropped locally without fetching the list again.
                    dialog.dismiss();
                    T.toast(ChoiceDorctorSiteActivity.this, baseBean.msg);
                    initDelete(item);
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

    @Override
    public void onClick(View view) {
        // Only the cancel-labelled view closes the dialog; other ids routed here are ignored.
        switch (view.getId()) {
            case R.id.rule_change:
                dialog.dismiss();
                break;
        }
    }
}
