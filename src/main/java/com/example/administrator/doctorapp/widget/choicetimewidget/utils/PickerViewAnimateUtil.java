/*
 * Maps a popup gravity to its enter or exit animation resource: only BOTTOM has animations, and
 * every other gravity, CENTER included, yields INVALID (-1).
 */
package com.example.administrator.doctorapp.widget.choicetimewidget.utils;

import android.view.Gravity;

import com.example.administrator.doctorapp.R;

public class PickerViewAnimateUtil {


    private static final int INVALID = -1;

    /**
     * 获取进入或退出动画
     */
    public static int getAnimationResource(int popupGravity, boolean isInAnimation) {
        switch (popupGravity){
            case Gravity.CENTER:
            default:
                return INVALID;
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.photo_dialog_in_anim : R.anim.photo_dialog_out_anim;

        }
    }
}
