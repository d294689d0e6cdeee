/*
 * Plain ViewPager subclass that only adds the XML constructor and changes no paging behavior.
 */
package com.example.administrator.doctorapp.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 签约、收益、接诊页里和 TabLayout 一起用的翻页控件
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
