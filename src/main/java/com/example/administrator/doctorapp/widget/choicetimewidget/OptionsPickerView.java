/*
 * Two-column picker shown as a bottom dialog. setPicker loads the columns, and optional setters
 * set labels, looping, start positions and cancel behavior. show opens the dialog, and 确定 reports
 * both wheel positions to the listener before closing it. In linked mode the second column's list
 * follows the first, swapped in by the first wheel's selection listener after each scroll settles
 * and by setSelectOptions for the start position. setPicker must run before setSelectOptions and
 * before 确定 is tapped, since both read state that it sets.
 */
package com.example.administrator.doctorapp.widget.choicetimewidget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.widget.choicetimewidget.adapter.ArrayWheelAdapter;
import com.example.administrator.doctorapp.widget.choicetimewidget.lib.WheelView;
import com.example.administrator.doctorapp.widget.choicetimewidget.listener.OnItemSelectedListener;

import java.util.ArrayList;

/**
 * 底部弹出的两列选项选择器: 选好两列后点 确定, 把两列的位置交给 OnOptionsSelectListener
 */
public class OptionsPickerView<T> {

    private final Dialog dialog;
    private final WheelView wvOption1;
    private final WheelView wvOption2;

    /**
     * Must be non-empty, since setPicker reads list 0. In linked mode it needs at least one list
     * per first-column item, because the first column's index picks the list.
     */
    private ArrayList<ArrayList<T>> options2Items;
    private boolean linkage;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pickerview_options, null);
        wvOption1 = (WheelView) view.findViewById(R.id.pickerview_options1);
        wvOption2 = (WheelView) view.findViewById(R.id.pickerview_options2);
        view.findViewById(R.id.pickerview_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.pickerview_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionsSelectListener != null) {
                    // The third position is always 0.
                    optionsSelectListener.onOptionsSelect(wvOption1.getCurrentItem(), wvOption2.getCurrentItem(), 0);
                }
                dismiss();
            }
        });
        // 联动时第二列跟着第一列的选中项换
        wvOption1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (linkage) {
                    // setAdapter keeps the wheel's start index, which may not exist in the new
                    // list, so the second column is reset to its first item.
                    wvOption2.setAdapter(new ArrayWheelAdapter<>(options2Items.get(index)));
                    wvOption2.setCurrentItem(0);
                }
            }
        });
        dialog = new Dialog(context, R.style.applyWindowStyle);
        // Full width and wrap height, docked to the bottom with the menu animation.
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animstyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * @param options1Items 第一列
     * @param options2Items 第二列: 联动时第 i 个列表对应第一列的第 i 项, 不联动时只用第一个列表
     * @param linkage       是否联动
     */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        this.options2Items = options2Items;
        this.linkage = linkage;
        wvOption1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        // The second column starts from list 0, matching first-column item 0 in linked mode.
        wvOption2.setAdapter(new ArrayWheelAdapter<>(options2Items.get(0)));
    }

    /**
     * 两列选中项后面的单位
     */
    public void setLabels(String label1, String label2) {
        wvOption1.setLabel(label1);
        wvOption2.setLabel(label2);
    }

    /**
     * 各列是否循环滚动 (没有第三列, cyclic3 不用)
     */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wvOption1.setCyclic(cyclic1);
        wvOption2.setCyclic(cyclic2);
    }

    /**
     * 默认选中的位置 (没有第三列, option3 不用)
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        wvOption1.setCurrentItem(option1);
        if (linkage) {
            // setCurrentItem does not fire the selection listener. The matching second list is
            // therefore swapped in here by hand, before option2 is applied to it.
            wvOption2.setAdapter(new ArrayWheelAdapter<>(options2Items.get(option1)));
        }
        wvOption2.setCurrentItem(option2);
    }

    /**
     * 点空白处或返回键是否关闭
     */
    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnOptionsSelectListener {
        /**
         * 点 确定 时各列选中的位置; 没有第三列, options3 总是 0
         */
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
