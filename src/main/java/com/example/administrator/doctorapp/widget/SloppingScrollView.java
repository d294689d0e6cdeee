/*
 * Plain ScrollView subclass with only the XML constructor, so it scrolls exactly like ScrollView.
 */
package com.example.administrator.doctorapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 开处方页内容的滚动控件
 */
public class SloppingScrollView extends ScrollView {

    public SloppingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
