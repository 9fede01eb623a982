// Stand-in for Jay-Goo RangeSeekBar (com.github.Jay-Goo:RangeSeekBar, not served by Maven
// Central): a bar with two thumbs over [min, max]. setProgress reports to the listener with
// isFromUser false; dragging a thumb moves it in steps and reports with isFromUser true.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    private final SeekBar leftSeekBar = new SeekBar();
    private final SeekBar rightSeekBar = new SeekBar();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0f;
    private float max = 100f;
    private float step = 0f;
    private OnRangeChangedListener listener;
    /** Thumb being dragged: null when none. */
    private Boolean draggingLeft;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightSeekBar.progress = max;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** Sets the range and the drag step; the thumbs are kept inside it, without a callback. */
    public void setRange(float min, float max, float step) {
        if (max <= min) {
            throw new IllegalArgumentException("max must be greater than min: " + min + ", " + max);
        }
        this.min = min;
        this.max = max;
        // Here the third argument is a step that drags snap to, for example min 0 and step 5 turn
        // a drag value of 12.6 into 15. Jay-Goo's setRange takes this argument as the minimum
        // interval kept between the two thumbs instead.
        this.step = Math.max(step, 0f);
        leftSeekBar.progress = clamp(leftSeekBar.progress);
        rightSeekBar.progress = Math.max(leftSeekBar.progress, clamp(rightSeekBar.progress));
        invalidate();
    }

    /** Places both thumbs (kept in range, left not past right) and reports the change. */
    public void setProgress(float leftValue, float rightValue) {
        float left = clamp(Math.min(leftValue, rightValue));
        float right = clamp(Math.max(leftValue, rightValue));
        leftSeekBar.progress = left;
        rightSeekBar.progress = right;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left, right, false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float value = valueAt(event.getX());
                float toLeft = Math.abs(value - leftSeekBar.progress);
                float toRight = Math.abs(value - rightSeekBar.progress);
                // On a tie the thumb on the side of the touch is taken.
                draggingLeft = toLeft < toRight || (toLeft == toRight && value <= leftSeekBar.progress);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, draggingLeft);
                }
                moveDraggedThumb(value);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft != null) {
                    moveDraggedThumb(valueAt(event.getX()));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggingLeft != null) {
                    boolean isLeft = draggingLeft;
                    draggingLeft = null;
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, isLeft);
                    }
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        performClick();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveDraggedThumb(float value) {
        float snapped = step > 0 ? clamp(min + Math.round((value - min) / step) * step) : value;
        SeekBar thumb = draggingLeft ? leftSeekBar : rightSeekBar;
        float target = draggingLeft
                ? Math.min(snapped, rightSeekBar.progress)
                : Math.max(snapped, leftSeekBar.progress);
        if (target != thumb.progress) {
            thumb.progress = target;
            invalidate();
            if (listener != null) {
                listener.onRangeChanged(this, leftSeekBar.progress, rightSeekBar.progress, true);
            }
        }
    }

    /** Bar value under x, the track running between the paddings. */
    private float valueAt(float x) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return min;
        }
        return clamp(min + (x - getPaddingLeft()) / width * (max - min));
    }

    private float xOf(float value) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + (value - min) / (max - min) * width;
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        float radius = Math.max(1f, Math.min(getHeight() / 2f, 12f * getResources().getDisplayMetrics().density));
        paint.setStrokeWidth(radius / 3f);
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(xOf(min), y, xOf(max), y, paint);
        paint.setColor(0xFF3A7AFE);
        canvas.drawLine(xOf(leftSeekBar.progress), y, xOf(rightSeekBar.progress), y, paint);
        canvas.drawCircle(xOf(leftSeekBar.progress), y, radius, paint);
        canvas.drawCircle(xOf(rightSeekBar.progress), y, radius, paint);
    }
}
