/*
 * Lays out starCount square ImageViews in a row from styled attributes and paints each one full,
 * half or empty for a rating. setStar cuts the rating to whole stars and, only in Half mode, adds
 * a half star when the fraction is at least 0.5. The result is stored in star. Each image gets a
 * StarClickListener that holds this bar and that image.
 */
package com.obsato.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * A row of [starCount] star images showing [star] (whole or half stars). Tapping a star sets the
 * rating through [StarClickListener] when [clickable] is on.
 */
class CustomRatingBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * step is the attribute's integer value and also its index into entries, so 0 is Half and 1 is
     * Full.
     */
    enum class StepSize(val step: Int) {
        Half(0), Full(1)
    }

    @JvmField
    var clickable: Boolean

    @JvmField
    var star = 0f

    @JvmField
    var stepSize: StepSize

    @JvmField
    var starEmptyDrawable: Drawable?

    @JvmField
    var starFillDrawable: Drawable?

    @JvmField
    var starHalfDrawable: Drawable?

    private val starCount: Int
    private val starImageSize: Float
    private val starPadding: Float

    init {
        orientation = HORIZONTAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.Custom_RatingBar)
        clickable = a.getBoolean(R.styleable.Custom_RatingBar_clickable, true)
        starCount = a.getInteger(R.styleable.Custom_RatingBar_starCount, 5)
        // The fallbacks 20 and 10 are raw pixels, because getDimension returns the default
        // unchanged.
        starImageSize = a.getDimension(R.styleable.Custom_RatingBar_starImageSize, 20f)
        starPadding = a.getDimension(R.styleable.Custom_RatingBar_starPadding, 10f)
        starEmptyDrawable = a.getDrawable(R.styleable.Custom_RatingBar_starEmpty)
        starFillDrawable = a.getDrawable(R.styleable.Custom_RatingBar_starFill)
        starHalfDrawable = a.getDrawable(R.styleable.Custom_RatingBar_starHalf)
        val initial = a.getFloat(R.styleable.Custom_RatingBar_starStep, 0f)
        // The stepSize attribute must be 0 or 1, because it indexes entries directly.
        stepSize = StepSize.entries[a.getInt(R.styleable.Custom_RatingBar_stepSize, StepSize.Full.step)]
        a.recycle()
        for (i in 0 until starCount) {
            val image = ImageView(context)
            image.layoutParams = LayoutParams(starImageSize.toInt(), starImageSize.toInt()).apply {
                // Only the gaps between stars get a margin; the last star has none.
                if (i < starCount - 1) marginEnd = starPadding.toInt()
            }
            image.setImageDrawable(starEmptyDrawable)
            image.setOnClickListener(StarClickListener(this, image))
            addView(image)
        }
        // setStar runs last because it reads stepSize and the child images.
        setStar(initial)
    }

    fun setStar(rating: Float) {
        val whole = rating.toInt()
        // With Half, 3.7 gives 3.5: three full stars and a half fourth. With Full, it gives 3.0
        // and the fraction is dropped.
        val half = stepSize == StepSize.Half && rating - whole >= 0.5f
        star = if (half) whole + 0.5f else whole.toFloat()
        for (i in 0 until childCount) {
            val image = getChildAt(i) as ImageView
            image.setImageDrawable(
                when {
                    i < whole -> starFillDrawable
                    // The half star sits at index whole, right after the full stars.
                    i == whole && half -> starHalfDrawable
                    else -> starEmptyDrawable
                }
            )
        }
    }
}
