// Stand-in for Jay-Goo RangeSeekBar's OnRangeChangedListener (com.github.Jay-Goo:RangeSeekBar,
// not served by Maven Central). The callers name the touch callbacks both ways: minified b/c and
// onStartTrackingTouch/onStopTrackingTouch; b and c forward to the long names by default.
package com.jaygoo.widget;

public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    default void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }

    default void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }

    /** Minified name of {@link #onStartTrackingTouch}; the bar calls this one. */
    default void b(RangeSeekBar view, boolean isLeft) {
        onStartTrackingTouch(view, isLeft);
    }

    /** Minified name of {@link #onStopTrackingTouch}; the bar calls this one. */
    default void c(RangeSeekBar view, boolean isLeft) {
        onStopTrackingTouch(view, isLeft);
    }
}
