// Stand-in for AndroidPicker's WheelView (com.github.gzu-liyujiang.AndroidPicker:WheelView, not
// served by Maven Central): a vertical list of items with one selected. Setting data or a default
// is silent; a vertical drag moves the selection by whole rows and, when it ends on another row,
// tells the listener.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    private static final int VISIBLE_ROWS = 5;

    private final List<Object> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    private int position;
    private OnWheelChangedListener listener;
    private float downY;
    private int downPosition;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        rowHeight = 40f * density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16f * density);
    }

    /** New items; the selection goes back to the first one. */
    public void setData(List<?> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        position = 0;
        invalidate();
    }

    /** Selects the first item equal to {@code value} (or with the same text); else no change. */
    public void setDefaultValue(Object value) {
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            if (item == null ? value == null
                    : item.equals(value) || (value != null && item.toString().equals(value.toString()))) {
                setDefaultPosition(i);
                return;
            }
        }
    }

    /** Selects the item at {@code position} when it exists. */
    public void setDefaultPosition(int position) {
        if (position >= 0 && position < data.size()) {
            this.position = position;
            invalidate();
        }
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (rowHeight * VISIBLE_ROWS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downPosition = position;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // The selection jumps whole rows as the finger moves and stops at the first and
                // last item. There is no fling or settling scroll after release, unlike the
                // AndroidPicker wheel, which scrolls on by inertia. The listener hears only the
                // final row once the finger lifts.
                moveTo(downPosition + Math.round((downY - event.getY()) / rowHeight));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(downPosition + Math.round((downY - event.getY()) / rowHeight));
                if (position != downPosition && listener != null) {
                    listener.d(this, position);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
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

    private void moveTo(int target) {
        int clamped = Math.max(0, Math.min(data.size() - 1, target));
        if (clamped != position) {
            position = clamped;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float textOffset = -(paint.ascent() + paint.descent()) / 2f;
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + (i - position) * rowHeight;
            if (y < -rowHeight || y > getHeight() + rowHeight) {
                continue;
            }
            boolean selected = i == position;
            paint.setColor(selected ? 0xFF333333 : 0xFFAAAAAA);
            paint.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(String.valueOf(data.get(i)), centerX, y + textOffset, paint);
        }
    }
}
