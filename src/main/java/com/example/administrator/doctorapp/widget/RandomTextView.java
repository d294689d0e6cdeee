/*
 * For FRAMES frames after start(), each digit is drawn by hand, counting down until its own stop
 * frame. After that the view falls back to normal TextView drawing. roll advances frame and
 * repaints every FRAME_DELAY ms, and onDraw derives each shown digit from frame alone.
 */
package com.example.administrator.doctorapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 金额数字滚动控件: start() 后每一位数字滚动几圈停在文字里的数字上, 文字本身始终是最终的值
 */
public class RandomTextView extends TextView {

    private static final int FRAMES = 30;
    private static final long FRAME_DELAY = 30;

    /**
     * 滚动方式: 0 高位先停, 其他值低位先停
     */
    private int pianyilian;
    /**
     * Starts at FRAMES so the view draws plainly until start() is called.
     */
    private int frame = FRAMES;

    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            // The first run after start() shows frame 1. The run that reaches 30 repaints the
            // plain text and stops, about 900 ms in all.
            frame++;
            invalidate();
            if (frame < FRAMES) {
                postDelayed(this, FRAME_DELAY);
            }
        }
    };

    public RandomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPianyilian(int pianyilian) {
        this.pianyilian = pianyilian;
    }

    /**
     * 开始滚动
     */
    public void start() {
        removeCallbacks(roll);
        frame = 0;
        post(roll);
    }

    /**
     * 停止滚动
     */
    public void destroy() {
        removeCallbacks(roll);
        frame = FRAMES;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (frame >= FRAMES || layout == null) {
            super.onDraw(canvas);
            return;
        }
        CharSequence text = getText();
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        int n = text.length();
        for (int i = 0; i < n; i++) {
            char c = text.charAt(i);
            String s = String.valueOf(c);
            if (Character.isDigit(c)) {
                // 这一位停下的帧
                int stop = pianyilian == 0 ? FRAMES * (i + 1) / n : FRAMES * (n - i) / n;
                if (frame < stop) {
                    // With n=4 and pianyilian 0 the stop frames are 7, 15, 22 and 30. Digit 5 with
                    // stop 7 shows (5+4)%10 = 9 at frame 3, dropping by one each frame to 5 at
                    // frame 7.
                    s = String.valueOf((c - '0' + stop - frame) % 10);
                }
            }
            // Each character is placed at its layout x offset on the baseline, so non-digits stay
            // unchanged in place.
            canvas.drawText(s, getCompoundPaddingLeft() + layout.getPrimaryHorizontal(i), getBaseline(), paint);
        }
    }
}
