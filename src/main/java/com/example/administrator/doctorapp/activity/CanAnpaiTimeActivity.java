/*
 * Lets the user choose clinic hours for each of seven days for the merchant id passed in the
 * intent, then submits them. initData fills seven rows with default times and the daytime "nore",
 * meaning nothing chosen. Taps on a row arrive through onAnpaiImageClick and onAnpaiTimeClick,
 * which edit that row in list and redraw it. commit first runs checkNull, which copies the chosen
 * rows into checkList, then checkDada, which requires every chosen range to end after it starts,
 * and then commitDdata, which turns checkList into request parameters keyed by timeOpt. Whether
 * the post succeeds or fails, showDialog then opens a full-screen dialog.
 */
package com.example.administrator.doctorapp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.adapter.CanAnpaiTimeAdapter;
import com.example.administrator.doctorapp.entry.BaseBean;
import com.example.administrator.doctorapp.entry.CanAnpaiTimeBean;
import com.example.administrator.doctorapp.event.AnpaiTimeEvent;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.T;
import com.example.administrator.doctorapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CanAnpaiTimeActivity extends TitleBarActivity implements CanAnpaiTimeAdapter.OnItemAnpaiClickListner, View.OnClickListener {

    public static final int QIANYUERESPONSECODE = 34;

    @BindView(R.id.cananpaitime_recycleview)
    RecyclerView recyclerView;

    private RelativeLayout relativeLayout;

    /**
     * A new dialog is built on each showDialog call; its cancel text, backdrop and ok view dismiss
     * it.
     */
    private Dialog payDialog;

    private CanAnpaiTimeAdapter canAnpaiTimeAdapter;

    /**
     * Read from the "mer_id" intent extra and sent unchanged with the request; it is null when the
     * extra is absent.
     */
    private String mer_id;

    /**
     * Holds one row per week number 1 to 7, in that order, so a row's index is its week minus one;
     * the click callbacks edit these rows in place.
     */
    private List<CanAnpaiTimeBean> list = new ArrayList<>();

    /**
     * Rebuilt by checkNull on each commit and read by checkDada and commitDdata, so it must be
     * refilled before either of them runs.
     */
    private List<CanAnpaiTimeBean> checkList = new ArrayList<>();

    /**
     * Index 0 is filler, so week n's morning key sits at 2n-1 and its afternoon key at 2n; for
     * example week 3 maps to index 5 "date3_morning" and index 6 "date3_afternoon", and week 7
     * reaches index 14, the last entry.
     */
    private String[] timeOpt = new String[]{"多余的参数", "date1_morning", "date1_afternoon", "date2_morning", "date2_afternoon", "date3_morning", "date3_afternoon",
            "date4_morning", "date4_afternoon", "date5_morning", "date5_afternoon", "date6_morning", "date6_afternoon", "date7_morning", "date7_afternoon"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cananpaitime);
        setTitle("可坐诊时间");

        mer_id = getIntent().getStringExtra("mer_id");

        init();
    }

    private void init() {
        initData();

    }

    private void initData() {

        // Each row starts unselected, with morning 08:30~12:00 and afternoon 13:00~18:00; the four
        // all-day fields repeat those same two ranges.
        for (int i = 1; i <= 7; i++) {
            CanAnpaiTimeBean canAnpaiTimeBean = new CanAnpaiTimeBean();
            canAnpaiTimeBean.setDaytime("nore");
            canAnpaiTimeBean.setWeek(i+"");
            canAnpaiTimeBean.setMorningStart("08:30");
            canAnpaiTimeBean.setMorningEnd("12:00");
            canAnpaiTimeBean.setAfternoonStart("13:00");
            canAnpaiTimeBean.setAfternoonEnd("18:00");
            canAnpaiTimeBean.setAlldayOne("08:30");
            canAnpaiTimeBean.setAlldayTwo("12:00");
            canAnpaiTimeBean.setAlldayThree("13:00");
            canAnpaiTimeBean.setAlldayFour("18:00");
            list.add(canAnpaiTimeBean);
        }

        // Called only after the rows exist, so the adapter receives the filled list.
        initView();
    }

    private void initView() {
        canAnpaiTimeAdapter = new CanAnpaiTimeAdapter(this);
        canAnpaiTimeAdapter.setData(list);

        // Registers this activity as the row listener, so taps reach onAnpaiImageClick and
        // onAnpaiTimeClick.
        canAnpaiTimeAdapter.setOnItemChoiceSiteClickListner(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(canAnpaiTimeAdapter);
    }


    @OnClick(R.id.cananpaitime_cansel)
    public void cansel(View view) {


    }

    @OnClick(R.id.cananpaitime_commit)
    public void commit(View view) {

        // checkNull must run first because it refills checkList; without it, validation and
        // submission would use the selection from the previous commit.
        boolean hasChoice = checkNull();
        if (hasChoice) { //有选择时间
            boolean isValid = checkDada();
            if (isValid) {  //时间是否合理
                commitDdata();
            } else {
                T.toast(this, "坐诊时间设置错误");
            }

        } else {
            T.toast(this, "请选择坐诊时间!");
        }


    }

    /**
     * 提交数据 （ 按照 7 * 2 的时间段参数提交）
     */
    private void commitDdata() {

        // Base parameters of the sign request; the loop below adds one entry per chosen half-day,
        // and slots that were not chosen are left out.
        Map<String, String> map = new HashMap<>();
        map.put("token", UserManager.getUser().token);
        map.put("opt", "Doctor/SignMerchant");
        map.put("mer_id", mer_id);

        for (CanAnpaiTimeBean canAnpaiTimeBean : checkList) {

            // Parsed from the week string; the rows built in initData hold "1" to "7", which keeps
            // the timeOpt index between 1 and 14.
            int weekNum = Integer.valueOf(canAnpaiTimeBean.getWeek());
            // The spelling "monring" must match what the click callbacks store, or morning rows
            // would be skipped.
            if("monring".equals(canAnpaiTimeBean.getDaytime())){

                map.put(timeOpt[weekNum*2-1],canAnpaiTimeBean.getMorningStart()+"~"+canAnpaiTimeBean.getMorningEnd());

            }else if("afternoon".equals(canAnpaiTimeBean.getDaytime())){

                map.put(timeOpt[weekNum*2],canAnpaiTimeBean.getAfternoonStart()+"~"+canAnpaiTimeBean.getAfternoonEnd());

            }else if("allday".equals(canAnpaiTimeBean.getDaytime())){

                // All day fills both keys; for week 2 with the default times this puts
                // date2_morning=08:30~12:00 and date2_afternoon=13:00~18:00.
                map.put(timeOpt[weekNum*2-1],canAnpaiTimeBean.getAlldayOne()+"~"+canAnpaiTimeBean.getAlldayTwo());
                map.put(timeOpt[weekNum*2],canAnpaiTimeBean.getAlldayThree()+"~"+canAnpaiTimeBean.getAlldayFour());

            }
        }

        new OkHttps().post(map, new OkHttps.OnNetCallBack() {

            @Override
            public void succeed(String response) {

                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                T.toast(CanAnpaiTimeActivity.this, baseBean.msg);
                // Lets any EventBus subscriber to AnpaiTimeEvent react to the successful submit.
                EventBus.getDefault().post(new AnpaiTimeEvent());

                showDialog();

            }

            @Override
            public void failed() {
                // The same dialog is shown after a failed post as after a successful one.
                showDialog();
            }

            @Override
            public void gologin() {
                startActivity(new Intent(CanAnpaiTimeActivity.this, LoginActivity.class));
            }

            @Override
            public void error() {

            }
        });
    }

    /**
     * @return 坐诊时间设置是否合理
     */
    private boolean checkDada() {
        // Starts true, so an empty checkList would pass; commit never calls this with one, because
        // checkNull has already returned false.
        boolean isRight = true;

        for (CanAnpaiTimeBean canAnpaiTimeBean : checkList) {
            if ("monring".equals(canAnpaiTimeBean.getDaytime())) {

                isRight = isMatch(canAnpaiTimeBean.getMorningStart(), canAnpaiTimeBean.getMorningEnd());

            } else if ("afternoon".equals(canAnpaiTimeBean.getDaytime())) {

                isRight = isMatch(canAnpaiTimeBean.getAfternoonStart(), canAnpaiTimeBean.getAfternoonEnd());

            } else if ("allday".equals(canAnpaiTimeBean.getDaytime())) {

                // An all-day row is valid only if both its morning and afternoon ranges pass
                // isMatch.
                if (isMatch(canAnpaiTimeBean.getAlldayOne(), canAnpaiTimeBean.getAlldayTwo()) && isMatch(canAnpaiTimeBean.getAlldayThree(), canAnpaiTimeBean.getAlldayFour())) {
                    isRight = true;
                } else {
                    isRight = false;
                }
            }
            // 任意一天设置错误即不合理
            if (!isRight) {
                // Stops at the first invalid row, so a later valid row cannot overwrite false with
                // true.
                break;
            }
        }
        return isRight;
    }

    /**
     * @return 是否有时间
     */
    private boolean checkNull() {
        boolean hasTime = false;
        // Cleared first so repeated commits do not pile up duplicate rows.
        checkList.clear();
        for (CanAnpaiTimeBean bean : list) {
            if (!"nore".equals(bean.getDaytime())) {
                checkList.add(bean);
                hasTime = true;
            }
        }
        return hasTime;
    }

    @Override
    public void onAnpaiImageClick(int position, String daytime) {
        CanAnpaiTimeBean canAnpaiTimeBean = list.get(position);
        // Tapping the mode the row already has turns it back to "nore"; another known mode
        // replaces it, and an unknown value leaves the row unchanged. daytime must not be null
        // here.
        if(daytime.equals(canAnpaiTimeBean.getDaytime())){
            canAnpaiTimeBean.setDaytime("nore");
        }else {
            if ("monring".equals(daytime)) {
                canAnpaiTimeBean.setDaytime("monring");
            } else if ("afternoon".equals(daytime)) {
                canAnpaiTimeBean.setDaytime("afternoon");
            } else if ("allday".equals(daytime)) {
                canAnpaiTimeBean.setDaytime("allday");
            }
        }

        notifyAdapter(position, canAnpaiTimeBean);

    }

    private void notifyAdapter(int position, CanAnpaiTimeBean canAnpaiTimeBean) {
        // Puts the edited row back at its own index, hands the list to the adapter again and
        // redraws only that row.
        list.remove(position);
        list.add(position, canAnpaiTimeBean);
        canAnpaiTimeAdapter.setData(list);
        canAnpaiTimeAdapter.notifyItemChanged(position);
    }

    @Override
    public void onAnpaiTimeClick(int position, String time, String item) {
        CanAnpaiTimeBean canAnpaiTimeBean = list.get(position);
        // Setting any time also switches the row to that field's half-day, so editing an afternoon
        // time selects afternoon even if morning was chosen before.
        if ("monringone".equals(item)) {
            canAnpaiTimeBean.setDaytime("monring");
            canAnpaiTimeBean.setMorningStart(time);
        } else if ("monringtwo".equals(item)) {
            canAnpaiTimeBean.setDaytime("monring");
            canAnpaiTimeBean.setMorningEnd(time);
        } else if ("afternoonone".equals(item)) {
            canAnpaiTimeBean.setDaytime("afternoon");
            canAnpaiTimeBean.setAfternoonStart(time);
        } else if ("afternoontwo".equals(item)) {
            canAnpaiTimeBean.setDaytime("afternoon");
            canAnpaiTimeBean.setAfternoonEnd(time);
        } else if ("alldayone".equals(item)) {
            canAnpaiTimeBean.setDaytime("allday");
            canAnpaiTimeBean.setAlldayOne(time);
        } else if ("alldaytwo".equals(item)) {
            canAnpaiTimeBean.setDaytime("allday");
            canAnpaiTimeBean.setAlldayTwo(time);
        } else if ("alldaythree".equals(item)) {
            canAnpaiTimeBean.setDaytime("allday");
            canAnpaiTimeBean.setAlldayThree(time);
        } else if ("alldayfour".equals(item)) {
            canAnpaiTimeBean.setDaytime("allday");
            canAnpaiTimeBean.setAlldayFour(time);
        }

        notifyAdapter(position, canAnpaiTimeBean);

    }

    /**
     * 时间判断
     */
    private boolean isMatch(String startTime, String endTime) {
        // Turns each "HH:mm" into minutes since midnight and needs the end strictly later than the
        // start; 08:30 and 12:00 give 510 and 720, which is true, while equal or unparsable times
        // give false.
        boolean result = true;
        int[] startNum = getNum(startTime);
        int[] endNum = getNum(endTime);

        if (startNum != null && endNum != null) {
            int startCurrent = startNum[0] * 60 + startNum[1];
            int endCurrent = endNum[0] * 60 + endNum[1];
            if (endCurrent <= startCurrent) {
                result = false;
            }

        } else {
            result = false;
        }

        return result;
    }

    /**
     * @param nums 09:00 中的 09 和 00
     */
    private int[] getNum(String nums) {
        // Returns {hours, minutes}, for example "09:05" gives {9, 5}; a null input, a missing ":"
        // part or a non-numeric part yields null through the catch.
        int[] num = new int[2];
        if (nums != null) {
            String[] split = nums.split(":");
            try {
                num[0] = Integer.valueOf(split[0]);
                if ("00".equals(split[1])) {
                    num[1] = 0;
                } else {
                    num[1] = Integer.valueOf(split[1]);
                }
            } catch (Exception e) {
                num = null;
            }

        } else {
            num = null;
        }
        return num;
    }


    /**
     * 显示dialog
     */
    private void showDialog() {

        // Inflated with no parent; the size comes from the MATCH_PARENT params passed to
        // setContentView below.
        View view = getLayoutInflater().inflate(R.layout.dialog_anpaitime, null);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.dialog_check_view);
        TextView tip = (TextView) view.findViewById(R.id.dialog_check_tip);
        TextView cansel = (TextView) view.findViewById(R.id.dialog_check_cansel);
        TextView ok_text = (TextView) view.findViewById(R.id.dialog_check_ok_text);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_check_upgrade);
        TextView ok = (TextView) view.findViewById(R.id.dialog_check_ok);

        // The backdrop and ok views are routed to onClick, which dismisses the dialog; the tip has
        // no case there, so tapping it does nothing.
        relativeLayout.setOnClickListener(this);
        tip.setOnClickListener(this);
        cansel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });
        ok.setOnClickListener(this);
        ok_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MyContractActivity while the dialog stays showing.
                startActivity(new Intent(CanAnpaiTimeActivity.this, MyContractActivity.class));
            }
        });

        // 　定义Dialog布局和参数
        payDialog = new Dialog(this, R.style.applyWindowStyle);
        payDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = payDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Uses the display height in pixels from the window manager as the window's y offset; x
        // stays 0 and the size fills the screen.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;

        // Applies the edited attributes to the dialog's window before it is shown.
        payDialog.onWindowAttributesChanged(wl);
        payDialog.setCanceledOnTouchOutside(true);
        payDialog.show();
    }


    @Override
    public void onClick(View v) {
        // Only the dialog's backdrop and ok views are handled; any other id falls through to
        // default.
        switch (v.getId()) {

            case R.id.dialog_check_view:
                payDialog.dismiss();
                break;
            case R.id.dialog_check_ok:
                payDialog.dismiss();

                break;
            default:
                break;
        }
    }
}
