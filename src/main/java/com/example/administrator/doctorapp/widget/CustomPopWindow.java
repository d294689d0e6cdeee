/*
 * Wraps a PopupWindow built by the nested PopupWindowBuilder. setView and size fill in the
 * builder, create passes their values to the private constructor, and showAsDropDown and dissmiss
 * drive the window. If those setters are not called, the width and height stay 0 and the view
 * stays null.
 */
package com.example.administrator.doctorapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 下拉列表弹窗: 用 PopupWindowBuilder 设置内容和大小后创建, 点外面消失
 */
public class CustomPopWindow {

    private final PopupWindow popupWindow;

    private CustomPopWindow(View contentView, int width, int height) {
        popupWindow = new PopupWindow(contentView, width, height);
        // Focusable lets the back key close it. The transparent background lets outside touches
        // dismiss it, because older Android versions only do so when a background is set.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 显示在 anchor 下方
     */
    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    public static class PopupWindowBuilder {

        private View contentView;
        private int width;
        private int height;

        /**
         * The context is not used.
         */
        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder setView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(contentView, width, height);
        }
    }
}
