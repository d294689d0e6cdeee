/*
 * Shows a message list screen with two fixed rows bound from the layout. Tapping the first row's
 * container, or the second row's content text, opens MessageDetailsActivity. The row views must
 * already be bound when init runs, since initListener dereferences linearLayout and content2.
 */
package com.example.administrator.doctorapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.doctorapp.R;

public class MessageActivity extends TitleBarActivity {
    @BindView(R.id.message_first)
    LinearLayout linearLayout;
    @BindView(R.id.message_first_image1)
    ImageView imageView1;
    @BindView(R.id.message_first_name)
    TextView name1;
    @BindView(R.id.message_first_time)
    TextView time1;
    @BindView(R.id.message_first_image_message)
    ImageView imageView2;
    @BindView(R.id.message_first_content)
    TextView content1;
    @BindView(R.id.message_two_image1)
    ImageView imageView3;
    @BindView(R.id.message_two_name)
    TextView name2;
    @BindView(R.id.message_two_time)
    TextView time2;
    @BindView(R.id.message_two_content)
    TextView content2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_inflate);
        setTitle("消息列表");
        // init runs after setContentView and setTitle, because the listeners need the bound row
        // views.
        init();
    }

    private void init() {
        initListener();
    }

    private void initListener() {
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MessageActivity.this,MessageDetailsActivity.class));
            }
        });
        // For the second row, only the content text is clickable, not the whole row.
        content2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MessageActivity.this,MessageDetailsActivity.class));
            }
        });
    }
}
