// Stand-in for AndroidPicker's OnWheelChangedListener (com.github.gzu-liyujiang.AndroidPicker:
// WheelView, not served by Maven Central): only the selection callback the callers use, under its
// minified name d (onWheelSelected).
package com.github.gzuliyujiang.wheelview.contract;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public interface OnWheelChangedListener {

    /** The user settled the wheel on {@code position}. */
    void d(WheelView view, int position);
}
