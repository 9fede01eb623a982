/*
 * Turns a tap on a star of a CustomRatingBar into a new rating through setStar, using the tapped
 * view's child index in the bar. It reads the bar's current star value, clickable flag and
 * stepSize, and checks whether the given star ImageView currently shows the bar's half-star
 * drawable.
 */
package com.obsato.widget;

import android.view.View;
import android.widget.ImageView;

import java.math.BigDecimal;

public final class StarClickListener implements View.OnClickListener {
    public final CustomRatingBar ratingBar;
    public final ImageView starImage;

    public StarClickListener(CustomRatingBar ratingBar, ImageView starImage) {
        this.ratingBar = ratingBar;
        this.starImage = starImage;
    }

    @Override
    public final void onClick(View v) {
        CustomRatingBar widget = this.ratingBar;
        ImageView starImage = this.starImage;

        if (widget.clickable) {
            // The fractional part is taken from BigDecimals of the decimal strings, so 3.0 gives
            // exactly zero. A whole rating then moves position back one. So 3.0 gives position 2,
            // 2.5 also gives 2 (the index of the last lit star), and 0 gives -1.
            int position = (int) widget.star;
            BigDecimal b1 = new BigDecimal(Float.toString(widget.star));
            BigDecimal b2 = new BigDecimal(Integer.toString(position));
            float floatValue = b1.subtract(b2).floatValue();
            if (floatValue == 0.0f) {
                position -= 1;
            }
            // A tap beyond the last lit star fills up to and including the tapped one. For
            // example, with a rating of 2.5, a tap at index 4 sets 5.
            if (widget.indexOfChild(v) > position) {
                widget.setStar(widget.indexOfChild(v) + 1);
            } else if (widget.indexOfChild(v) == position) {
                // Tapping the last lit star toggles it between half and whole when steps are not
                // Full. With Full steps, the tap changes nothing.
                if (widget.stepSize != CustomRatingBar.StepSize.Full) {
                    if (starImage.getDrawable().getCurrent().getConstantState().equals(widget.starHalfDrawable.getConstantState())) {
                        widget.setStar(widget.indexOfChild(v) + 1);
                    } else {
                        widget.setStar(widget.indexOfChild(v) + 0.5f);
                    }
                }
            } else {
                // A tap before the last lit star lowers the rating. For example, with a rating of
                // 3.0, a tap at index 1 sets 2.
                widget.setStar(widget.indexOfChild(v) + 1f);
            }
        }
    }
}
