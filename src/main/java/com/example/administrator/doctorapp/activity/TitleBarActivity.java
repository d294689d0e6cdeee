/*
 * Wraps every int-layout page in the activity_titlebar frame by inflating the page into
 * titlebar_content, then passes the whole tree to BaseActivity.setContentView(View), which binds
 * ButterKnife on both the bar and the page.
 */
package com.example.administrator.doctorapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.administrator.doctorapp.R;

/**
 * 带标题栏的界面: 界面布局放在标题栏下面
 */
public class TitleBarActivity extends BaseActivity {

    private TextView titleText;
    private TextView rightButtom;

    @Override
    public void setContentView(int layoutResID) {
        View view = getLayoutInflater().inflate(R.layout.activity_titlebar, null);
        FrameLayout content = (FrameLayout) view.findViewById(R.id.titlebar_content);
        getLayoutInflater().inflate(layoutResID, content, true);
        titleText = (TextView) view.findViewById(R.id.textViewTitle);
        rightButtom = (TextView) view.findViewById(R.id.title_right_buttom);
        super.setContentView(view);
    }

    /**
     * Needs setContentView(int) first, since titleText is only set there; a String argument picks
     * this overload over Activity.setTitle(CharSequence).
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setTitle(String title, String right) {
        titleText.setText(title);
        rightButtom.setText(right);
        rightButtom.setVisibility(View.VISIBLE);
    }
}
