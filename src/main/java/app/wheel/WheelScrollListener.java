/*
 * Receives WheelView callbacks when scrolling starts, moves by an offset, finishes, and when an
 * item position is selected.
 */
package app.wheel;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public interface WheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrolling(WheelView wheel, int scrollingOffset);

    void onScrollingFinished(WheelView wheel, int scrollingOffset);

    void onItemSelected(WheelView wheel, int position);
}
