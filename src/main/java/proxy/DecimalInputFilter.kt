package proxy

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets an amount field take digits and one decimal point with at most 2 decimals: "12.34" is kept,
 * a second "." or a third decimal is dropped.
 */
class DecimalInputFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString()
        return if (PATTERN.matches(result)) null else ""
    }

    private companion object {
        val PATTERN = Regex("^\\d*(\\.\\d{0,2})?$")
    }
}
