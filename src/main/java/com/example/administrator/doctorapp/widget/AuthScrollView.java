/*
 * A ScrollView whose touch interception can be forced on: while setEnables(true) is in effect, it
 * claims every touch event, so its children stop receiving gestures; otherwise ScrollView decides
 * as usual.
 */
package com.example.administrator.doctorapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class AuthScrollView extends ScrollView {
    /**
     * Starts false, so default ScrollView behavior holds until setEnables(true).
     */
    private boolean isEnable = false;

    public AuthScrollView(Context context) {
        super(context);
    }

    public AuthScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuthScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEnables(boolean enable){
        isEnable = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(isEnable){
            return true;
        }else{
            return super.onInterceptTouchEvent(ev);
        }
    }
}
