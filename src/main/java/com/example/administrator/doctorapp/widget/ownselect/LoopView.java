/*
 * Shows a list of strings on a scroll wheel built on WheelView. setItems wraps the list in an
 * ArrayWheelAdapter, setInitPosition picks the starting item, and setListener hands the wheel's
 * selected index to the caller's listener unchanged.
 */
package com.example.administrator.doctorapp.widget.ownselect;

import android.content.Context;

import com.example.administrator.doctorapp.widget.choicetimewidget.adapter.ArrayWheelAdapter;
import com.example.administrator.doctorapp.widget.choicetimewidget.lib.WheelView;

import java.util.List;

/**
 * 文字列表滚轮 (科室选择): 滚动停下时把选中的位置交给 OnItemSelectedListener
 */
public class LoopView extends WheelView {

    public LoopView(Context context) {
        super(context);
    }

    /**
     * 不循环滚动
     */
    public void setNotLoop() {
        setCyclic(false);
    }

    public void setListener(final OnItemSelectedListener listener) {
        // The wheel takes a listener of its own type, so this adapter forwards each index to the
        // caller's listener as is.
        setOnItemSelectedListener(new com.example.administrator.doctorapp.widget.choicetimewidget.listener.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                listener.onItemSelected(index);
            }
        });
    }

    public void setItems(List<String> items) {
        setAdapter(new ArrayWheelAdapter<>(items));
    }

    /**
     * 开始时选中的位置
     */
    public void setInitPosition(int initPosition) {
        setCurrentItem(initPosition);
    }
}
