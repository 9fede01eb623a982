// Stand-in for Jay-Goo RangeSeekBar's SeekBar (com.github.Jay-Goo:RangeSeekBar, not served by
// Maven Central): one thumb of the bar, its value and the format its value is shown with.
package com.jaygoo.widget;

import java.text.DecimalFormat;

public class SeekBar {

    private final DecimalFormat format = new DecimalFormat("0");
    float progress;

    SeekBar() {
    }

    /** Whole-number format of the thumb's value. */
    public DecimalFormat getFormat() {
        return format;
    }
}
