/*
 * Lets the user pick a consultation schedule and hands it back to the screen that opened this one.
 * Three rows (all day, A and P) are mutually exclusive. Tapping a row or one of its time labels
 * records that row in check and swaps the marker icons. Tapping a time label also opens a fresh
 * hour/minute picker, and the choice is written into that label as "HH:mm". On the finish button,
 * the labels of the selected row are parsed and compared. Only if each end is later than its start
 * are the times, the count and the caller's index returned through setResult.
 */
package com.example.administrator.doctorapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.utils.T;
import com.example.administrator.doctorapp.widget.choicetimewidget.OptionsPickerView;

import java.util.ArrayList;

public class ChoiceTimeActivity extends TitleBarActivity implements View.OnClickListener {
    /**
     * Result code given to setResult on every successful save; no other result code is set in this
     * class.
     */
    public static final int TIMEINTENTREPONSE = 0x04;

    @BindView(R.id.choicetime_allday_check)
    LinearLayout allLinear;
    @BindView(R.id.choicetime_aday_check)
    LinearLayout aLinear;
    @BindView(R.id.choicetime_pday_check)
    LinearLayout pLinear;

    @BindView(R.id.choicetime_allday_image)
    ImageView allImageView;
    @BindView(R.id.choicetime_aday_image)
    ImageView aImageView;
    @BindView(R.id.choicetime_pday_image)
    ImageView pImageView;

    @BindView(R.id.choicetime_allday_onetext)
    TextView oneAllText;
    @BindView(R.id.choicetime_allday_twotext)
    TextView twoAllText;
    @BindView(R.id.choicetime_allday_threetext)
    TextView threeAllText;
    @BindView(R.id.choicetime_allday_fourtext)
    TextView fourAllText;

    @BindView(R.id.choicetime_aday_onetext)
    TextView oneAText;
    @BindView(R.id.choicetime_aday_twotext)
    TextView twoAText;

    @BindView(R.id.choicetime_pday_onetext)
    TextView onePText;
    @BindView(R.id.choicetime_pday_twotext)
    TextView twoPText;

    @BindView(R.id.choicetime_edittext)
    EditText editText;

    @BindView(R.id.choicetime_finish)
    TextView finish;



    /**
     * Which row is selected; finish(View) reads it to decide which labels to validate and which
     * extras to fill.
     */
    private enum CheckDay {
        ALL, A, P;
    }

    /**
     * Defaults to ALL, so if the user taps nothing, the four all-day labels are the ones validated
     * on finish.
     */
    private CheckDay check = CheckDay.ALL;

    /**
     * Names the label a picker writes into: ONE to FOUR are the all-day labels, FIVE and SIX the A
     * labels, SEVEN and EIGHT the P labels.
     */
    private enum TimeDay {
        ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choicetime);
        setTitle("填写坐诊时间");
        // initListener dereferences the @BindView fields, so it has to run after the layout is
        // set.
        initListener();
    }

    private void initListener() {
        allLinear.setOnClickListener(this);
        aLinear.setOnClickListener(this);
        pLinear.setOnClickListener(this);

        oneAllText.setOnClickListener(this);
        twoAllText.setOnClickListener(this);
        threeAllText.setOnClickListener(this);
        fourAllText.setOnClickListener(this);

        oneAText.setOnClickListener(this);
        twoAText.setOnClickListener(this);

        onePText.setOnClickListener(this);
        twoPText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each label case first marks its row selected, so the saved type always matches the row
        // last edited. The boolean picks the hour range: true gives 08–12 and false gives 13–18.
        // So all day has two morning and two afternoon labels, A only morning labels and P only
        // afternoon labels.
        switch (v.getId()) {
            case R.id.choicetime_allday_check:
                checkAllDay();
                break;
            case R.id.choicetime_allday_onetext:
                checkAllDay();
                showTimeMenu(true, TimeDay.ONE);
                break;
            case R.id.choicetime_allday_twotext:
                checkAllDay();
                showTimeMenu(true, TimeDay.TWO);
                break;
            case R.id.choicetime_allday_threetext:
                checkAllDay();
                showTimeMenu(false, TimeDay.THREE);
                break;
            case R.id.choicetime_allday_fourtext:
                checkAllDay();
                showTimeMenu(false, TimeDay.FOUR);
                break;

            case R.id.choicetime_aday_check:
                checkADay();
                break;
            case R.id.choicetime_aday_onetext:
                checkADay();
                showTimeMenu(true, TimeDay.FIVE);

                break;
            case R.id.choicetime_aday_twotext:
                checkADay();
                showTimeMenu(true, TimeDay.SIX);

                break;

            case R.id.choicetime_pday_check:
                checkPDay();
                break;
            case R.id.choicetime_pday_onetext:
                checkPDay();
                showTimeMenu(false, TimeDay.SEVEN);
                break;
            case R.id.choicetime_pday_twotext:
                checkPDay();
                showTimeMenu(false, TimeDay.EIGHT);
                break;
        }

    }

    /**
     * Replaced on every showTimeMenu call; back and onDestroy dismiss whichever picker is current.
     */
    private OptionsPickerView pvOptions;
    /**
     * Fields rather than locals because the selection listener reads them when the user confirms.
     * Each call rebuilds them, so the listener always indexes the lists of the latest picker.
     */
    private ArrayList<String> hourceList;
    private ArrayList<String> mouthLists;

    /**
     * Builds a new picker each time, with hours chosen by am and minutes 0/15/30/45; on selection
     * it writes the formatted time into the label named by item.
     */
    private void showTimeMenu(final boolean am, final TimeDay item) {


        //选项选择器
        pvOptions = new OptionsPickerView(this);
        hourceList = new ArrayList<>();
        // The minute column is handed to setPicker as an outer list holding the single list of
        // four minute strings.
        ArrayList<ArrayList<String>> mouthList = new ArrayList<ArrayList<String>>();
        mouthLists = new ArrayList<String>();

        //选项1
        if (am) {
            hourceList.add("08");
            hourceList.add("09");
            hourceList.add("10");
            hourceList.add("11");
            hourceList.add("12");
        } else {
            hourceList.add("13");
            hourceList.add("14");
            hourceList.add("15");
            hourceList.add("16");
            hourceList.add("17");
            hourceList.add("18");
        }


        //选项2
        mouthLists.add("0");
        mouthLists.add("15");
        mouthLists.add("30");
        mouthLists.add("45");
        mouthList.add(mouthLists);

        pvOptions.setPicker(hourceList, mouthList, false);
        //设置选择的单位
        pvOptions.setLabels("时", "分");
        // 是否循环滚动
        pvOptions.setCyclic(false, false, false);

        //设置默认选中的三级项目
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setCancelable(true);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Minute "0" is padded to "00" so every result is HH:mm; the other minutes are
                // already two digits. For example, with am true, options1 = 2 and option2 = 0 give
                // "10:00", and option2 = 3 gives "10:45".
                time = hourceList.get(options1) + ":" + ("0".equals(mouthLists.get(option2)) ? "00" : mouthLists.get(option2));
                // item is captured as final when the picker opens, so each picker writes only into
                // the label that opened it.
                if (item == TimeDay.ONE) {
                    oneAllText.setText(time);
                } else if (item == TimeDay.TWO) {
                    twoAllText.setText(time);
                } else if (item == TimeDay.THREE) {
                    threeAllText.setText(time);
                } else if (item == TimeDay.FOUR) {
                    fourAllText.setText(time);
                } else if (item == TimeDay.FIVE) {
                    oneAText.setText(time);
                } else if (item == TimeDay.SIX) {
                    twoAText.setText(time);
                } else if (item == TimeDay.SEVEN) {
                    onePText.setText(time);
                } else if (item == TimeDay.EIGHT) {
                    twoPText.setText(time);
                }
            }
        });
        //点击弹出选项选择器
        pvOptions.show();
    }

    /**
     * The three check methods keep exactly one row marked: the chosen row gets the blue icon, the
     * other two get the circle icon, and check is updated to match.
     */
    private void checkAllDay() {
        check = CheckDay.ALL;
        allImageView.setBackgroundResource(R.mipmap.icon_choicetime_blue);
        aImageView.setBackgroundResource(R.mipmap.icon_choicetime_bluecircle);
        pImageView.setBackgroundResource(R.mipmap.icon_choicetime_bluecircle);
    }

    private void checkADay() {
        check = CheckDay.A;
        allImageView.setBackgroundResource(R.mipmap.icon_choicetime_bluecircle);
        aImageView.setBackgroundResource(R.mipmap.icon_choicetime_blue);
        pImageView.setBackgroundResource(R.mipmap.icon_choicetime_bluecircle);
    }

    private void checkPDay() {
        check = CheckDay.P;
        allImageView.setBackgroundResource(R.mipmap.icon_choicetime_bluecircle);
        aImageView.setBackgroundResource(R.mipmap.icon_choicetime_bluecircle);
        pImageView.setBackgroundResource(R.mipmap.icon_choicetime_blue);
    }


    /**
     * Holds the last formatted time from any picker; it is written in the selection listener and
     * read right there.
     */
    private String time = null;

    /**
     * Bound to the finish button. An empty count becomes "1", and index is echoed back from the
     * launching intent, or -1 if it had none. The finish() calls inside are Activity's no-argument
     * finish, not this method.
     */
    @OnClick(R.id.choicetime_finish)
    public void finish(View view) {
        String sum = editText.getText().toString().trim();
        if (TextUtils.isEmpty(sum)) {
            sum = "1";
        }
        int index = getIntent().getIntExtra("index", -1);
        Intent intent = new Intent();
        intent.putExtra("index", index);
        intent.putExtra("allow_num", sum);

        // All day needs both pairs in order, one before two and three before four; any failure
        // shows the end-must-be-later toast and keeps the screen open.
        if (CheckDay.ALL == check) {
            String one = oneAllText.getText().toString().trim();
            String two = twoAllText.getText().toString().trim();
            String three = threeAllText.getText().toString().trim();
            String four = fourAllText.getText().toString().trim();
            boolean isMarch = isMatch(one, two) && isMatch(three, four) ? true : false;
            if (isMarch) {
                intent.putExtra("type", "all");
                intent.putExtra("one", one);
                intent.putExtra("two", two);
                intent.putExtra("three", three);
                intent.putExtra("four", four);
                setResult(TIMEINTENTREPONSE, intent);
                finish();
            } else {
                T.toast(this, "结束时间必须大于开始时间!");
            }

        } else if (CheckDay.A == check) {
            String one = oneAText.getText().toString().trim();
            String two = twoAText.getText().toString().trim();
            boolean isMarch = isMatch(one, two) ? true : false;
            if (isMarch) {
                intent.putExtra("type", "a");
                intent.putExtra("one", one);
                intent.putExtra("two", two);
                // Unused slots go out as empty strings, so the result always carries all four time
                // keys.
                intent.putExtra("three", "");
                intent.putExtra("four", "");
                setResult(TIMEINTENTREPONSE, intent);
                finish();
            } else {
                T.toast(this, "结束时间必须大于开始时间!");
            }

        } else if (CheckDay.P == check) {
            String one = onePText.getText().toString().trim();
            String two = twoPText.getText().toString().trim();
            boolean isMarch = isMatch(one, two) ? true : false;
            if (isMarch) {
                intent.putExtra("type", "p");
                // P times go out under three and four, the keys the afternoon pair of the all-day
                // row uses, while one and two are left empty.
                intent.putExtra("one", "");
                intent.putExtra("two", "");
                intent.putExtra("three", one);
                intent.putExtra("four", two);
                setResult(TIMEINTENTREPONSE, intent);
                finish();
            } else {
                T.toast(this, "结束时间必须大于开始时间!");
            }

        }

    }

    /**
     * Compares two "HH:mm" strings as minutes since midnight. For example, "08:15" is 495 and
     * "12:00" is 720, so that pair passes. Equal times, or either side unparsable, return false.
     */
    private boolean isMatch(String startTime, String endTime) {
        int[] startNum = getNum(startTime);
        int[] endNum = getNum(endTime);
        boolean isMatch = false;
        if (startNum != null && endNum != null) {
            int startCurrent = startNum[0] * 60 + startNum[1];
            int endCurrent = endNum[0] * 60 + endNum[1];
            isMatch = endCurrent > startCurrent ? true : false;
        }
        return isMatch;
    }

    // Parses "HH:mm" into {hour, minute}; null if missing or malformed
    private int[] getNum(String nums) {
        int[] n = new int[2];
        if (nums != null) {
            String[] split = nums.split(":");
            // Text without a colon makes split[1] throw, and an empty or non-numeric part makes
            // Integer.valueOf throw; both are caught and turn the result into null.
            try {
                n[0] = Integer.valueOf(split[0]);
                if ("00".equals(split[1])) {
                    n[1] = 0;
                } else {
                    n[1] = Integer.valueOf(split[1]);
                }

            } catch (Exception e) {
                n = null;
            }
        } else {
            n = null;
        }
        return n;
    }

    @OnClick(R.id.imageViewBack)
    public void back(View view) {
        // The picker is only created once a time label has been tapped, hence the null check.
        if (pvOptions != null) {
            pvOptions.dismiss();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also closes a picker left showing when the activity is destroyed by a route other than
        // the back button.
        if (pvOptions != null) {
            pvOptions.dismiss();
        }
    }
}
