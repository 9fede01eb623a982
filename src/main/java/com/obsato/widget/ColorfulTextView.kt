/*
 * Builds styled text one run at a time. Each call wraps its text in a SpannableString with a
 * colour, an absolute size in density-independent pixels and, optionally, bold, then adds it after
 * the view's existing text. The other three append methods only forward to the first with the same
 * arguments.
 */
package com.obsato.widget

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView that appends runs of text, each with its own colour, size (sp) and weight. Each
 * append returns the view, so runs can be chained.
 */
class ColorfulTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun append(text: CharSequence?, color: Int, textSize: Int, isBold: Boolean): ColorfulTextView {
        val value = text ?: ""
        // Null or empty text adds nothing but still returns the view, so a chain keeps going.
        if (value.isEmpty()) return this
        val span = SpannableString(value)
        span.setSpan(ForegroundColorSpan(color), 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The true flag makes AbsoluteSizeSpan read textSize as dip, so 14 means 14dp.
        span.setSpan(AbsoluteSizeSpan(textSize, true), 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (isBold) {
            span.setSpan(StyleSpan(Typeface.BOLD), 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // This calls TextView.append(CharSequence), which keeps the spans of earlier runs.
        append(span)
        return this
    }

    fun appendColored(text: CharSequence?, color: Int, size: Int, isBold: Boolean): ColorfulTextView =
        append(text, color, size, isBold)

    fun appendSpan(str: CharSequence?, colorId: Int, sizeSp: Int, isBold: Boolean): ColorfulTextView =
        append(str, colorId, sizeSp, isBold)

    fun appendColorText(text: CharSequence?, color: Int, sizeSp: Int, bold: Boolean): ColorfulTextView =
        append(text, color, sizeSp, bold)
}
