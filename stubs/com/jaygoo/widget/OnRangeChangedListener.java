// Stand-in for Jay-Goo RangeSeekBar's OnRangeChangedListener (com.github.Jay-Goo:RangeSeekBar,
// not served by Maven Central).
package com.jaygoo.widget;

public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    default void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }

    default void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }
}
