/*
 * Scrolling picker wheel drawn on a Canvas, where the middle row is the selection. The position is
 * initPosition plus totalScrollY, a pixel offset. Drags and Scroller flings change only
 * totalScrollY; settle folds the offset back into initPosition and reports the index. Rows are 2 ×
 * textSize high and the height asks for 7. In non-cyclic mode scrolling is clamped so the first
 * and last rows can just reach the middle, while cyclic mode wraps indices modulo the item count.
 */
package com.example.administrator.doctorapp.widget.choicetimewidget.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.example.administrator.doctorapp.widget.choicetimewidget.adapter.WheelAdapter;
import com.example.administrator.doctorapp.widget.choicetimewidget.listener.OnItemSelectedListener;
import com.example.administrator.doctorapp.widget.choicetimewidget.model.IPickerViewData;

/**
 * 滚轮: 用 Canvas 画出各项, 中间一行是选中项; 手指拖动或甩动滚动, 停下时对齐到一项并回调选中的位置
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 7;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private String label;

    private int textSize;
    private int itemHeight;
    /**
     * 滚动开始时中间的项
     */
    private int initPosition;
    /**
     * 从 initPosition 起滚过的距离, 向上为正
     */
    private int totalScrollY;
    private float lastY;

    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    /**
     * Copies the scroller's position on each animation frame; when the fling ends, settle aligns
     * the wheel and reports.
     */
    private final Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                totalScrollY = scroller.getCurrY();
                invalidate();
                ViewCompat.postOnAnimation(WheelView.this, this);
            } else {
                settle();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outerPaint.setColor(0xFFA8A8A8);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(0xFF2A2A2A);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // velocityY is negated because an upward fling has negative velocity but must
                // increase totalScrollY; the bounds are the same limits that drags use.
                scroller.fling(0, totalScrollY, 0, (int) -velocityY, 0, 0, minScrollY(), maxScrollY());
                // The end point is snapped to a whole row so the fling stops aligned.
                scroller.setFinalY(nearest(scroller.getFinalY()));
                ViewCompat.postOnAnimation(WheelView.this, flingRunnable);
                return true;
            }
        });
        // Also sets itemHeight, which every index calculation divides by.
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // initPosition is kept, so callers follow with setCurrentItem when the old index may not
        // fit.
        totalScrollY = 0;
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        // A running fling is cancelled so it cannot overwrite the new position or settle later;
        // the listener is not called.
        scroller.forceFinished(true);
        removeCallbacks(flingRunnable);
        initPosition = currentItem;
        totalScrollY = 0;
        invalidate();
    }

    /**
     * 中间一行的位置
     */
    public int getCurrentItem() {
        int count = adapter.getItemsCount();
        // initPosition 2, itemHeight 72 and totalScrollY 100 give 2 + round(1.39) = 3.
        int index = initPosition + Math.round((float) totalScrollY / itemHeight);
        if (cyclic) {
            // The double modulo keeps negatives in range: index -2 with 5 items gives 3.
            return (index % count + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * 选中项后面的单位
     */
    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    /**
     * 文字大小, 单位 sp
     */
    public void setTextSize(float size) {
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        itemHeight = textSize * 2;
        outerPaint.setTextSize(textSize);
        centerPaint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private String itemText(int index) {
        Object item = adapter.getItem(index);
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    private int minScrollY() {
        // Cyclic limits are half the int range, so adding a drag delta or a fling cannot overflow.
        // Non-cyclic limits let item 0 and the last item just reach the middle: initPosition 2, 10
        // items and row 72 give -144 to 504.
        return cyclic ? Integer.MIN_VALUE / 2 : -initPosition * itemHeight;
    }

    private int maxScrollY() {
        return cyclic ? Integer.MAX_VALUE / 2 : (itemCount() - 1 - initPosition) * itemHeight;
    }

    /**
     * 离 y 最近的一项的滚动距离
     */
    private int nearest(int y) {
        // y 95 with row 72 rounds 1.32 to 1, giving 72, which is then clamped to the limits.
        int snapped = Math.round((float) y / itemHeight) * itemHeight;
        return Math.max(minScrollY(), Math.min(maxScrollY(), snapped));
    }

    /**
     * 停在选中项上并回调
     */
    private void settle() {
        int index = getCurrentItem();
        // Rebasing onto the index with a zero offset keeps the scroll limits relative to the new
        // position. The listener then fires even if the index did not change.
        initPosition = index;
        totalScrollY = 0;
        invalidate();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        // Width fits the widest item text plus twice the label width, with a textSize margin on
        // each side.
        for (int i = 0; i < itemCount(); i++) {
            width = Math.max(width, centerPaint.measureText(itemText(i)));
        }
        if (label != null) {
            width += 2 * centerPaint.measureText(label);
        }
        int desiredWidth = (int) width + 2 * textSize + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        int centerY = getHeight() / 2;
        float x = getWidth() / 2f;
        // floor rather than truncation keeps offset within 0..itemHeight-1 when scrolling is
        // negative: -30 with row 72 gives base -1 and offset 42.
        int base = (int) Math.floor((float) totalScrollY / itemHeight);
        int offset = totalScrollY - base * itemHeight;
        // One extra row at the top and two at the bottom cover rows partly scrolled into view;
        // height 504 with row 72 gives k from -4 to 5.
        int half = getHeight() / itemHeight / 2 + 1;
        for (int k = -half; k <= half + 1; k++) {
            int index = initPosition + base + k;
            if (cyclic) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            int itemCenterY = centerY + k * itemHeight - offset;
            Paint paint = Math.abs(itemCenterY - centerY) * 2 < itemHeight ? centerPaint : outerPaint;
            // drawText takes a baseline, so adding textSize/3 to the row center roughly centers
            // the glyphs on it.
            canvas.drawText(itemText(index), x, itemCenterY + textSize / 3f, paint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
        if (label != null) {
            // The paints are center-aligned, so the label's center sits right of the middle by
            // half the selected text's width, a quarter textSize gap and half the label's own
            // width.
            float labelX = x + centerPaint.measureText(itemText(getCurrentItem())) / 2
                    + textSize / 4f + centerPaint.measureText(label) / 2;
            canvas.drawText(label, labelX, centerY + textSize / 3f, centerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemCount() == 0) {
            // Returning false with no items lets touches pass to the parent.
            return false;
        }
        // Runs on every event so a fling can be detected; on the up event it returns true when
        // onFling started.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                removeCallbacks(flingRunnable);
                lastY = event.getY();
                // Keeps a parent such as a scroll view from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive dy. lastY moves only by the whole-pixel
                // part, so fractions carry to the next move: 100.0 to 97.6 gives dy 2 and lastY
                // 98.0.
                int dy = (int) (lastY - event.getY());
                lastY -= dy;
                totalScrollY = Math.max(minScrollY(), Math.min(maxScrollY(), totalScrollY + dy));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!flung) {
                    // A release without a fling, taps included, snaps to the nearest row and
                    // settles at once.
                    totalScrollY = nearest(totalScrollY);
                    settle();
                }
                break;
        }
        return true;
    }
}
