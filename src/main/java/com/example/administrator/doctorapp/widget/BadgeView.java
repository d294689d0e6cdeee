/*
 * TextView styled in its constructor as a red rounded badge with bold white 11sp text.
 * setBadgeCount sets both the number and the visibility, and the constructor starts the badge
 * hidden at 0.
 */
package com.example.administrator.doctorapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 未读消息角标: 红底白字的数字, 数量为 0 时隐藏
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dp sizes become pixels through density: at density 2 the minimum width is 32px, the
        // padding 10px and the corner radius 16px.
        float density = getResources().getDisplayMetrics().density;
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setTypeface(Typeface.DEFAULT_BOLD);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (16 * density));
        setPadding((int) (5 * density), 0, (int) (5 * density), 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(8 * density);
        setBackground(background);
        setBadgeCount(0);
    }

    /**
     * 显示未读条数
     */
    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        // Only exactly 0 hides it; any other count, negatives included, is shown as written.
        setVisibility(count == 0 ? GONE : VISIBLE);
    }
}
