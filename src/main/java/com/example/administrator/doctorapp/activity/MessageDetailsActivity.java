/*
 * Shows a message detail screen with a title bar and a fixed layout; it reads no intent data.
 */
package com.example.administrator.doctorapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.example.administrator.doctorapp.R;

public class MessageDetailsActivity extends TitleBarActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagedetails);
        setTitle("消息详情");
    }
}
