package proxy

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.obsato.utils.entity.ClickablePart

/**
 * Sets a text in which each part's first occurrence is clickable, in the part's colour when it
 * has one. Parts not found in the text are skipped.
 */
object TextLinkUtils {

    @JvmStatic
    fun setClickableText(textView: TextView, text: String, parts: List<ClickablePart>) {
        val spannable = SpannableString(text)
        for (part in parts) {
            val start = text.indexOf(part.text)
            if (part.text.isEmpty() || start < 0) continue
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    part.onClick()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    part.color?.let { ds.color = it }
                    ds.isUnderlineText = false
                }
            }, start, start + part.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
        // The spans draw their own colour; no highlight box on tap.
        textView.highlightColor = android.graphics.Color.TRANSPARENT
    }
}
