/*
 * Screen that only sets its layout and title; init has no body, so nothing else happens when it is
 * created.
 */
package com.example.administrator.doctorapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.example.administrator.doctorapp.R;

public class ZXingActivity extends TitleBarActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxing);
        setTitle("扫描就诊码");

        init();
    }

    private void init() {
    }
}
