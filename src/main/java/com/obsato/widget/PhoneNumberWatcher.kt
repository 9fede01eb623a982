/*
 * TextWatcher that rewrites the digits in an Editable into groups of 3, 4 and 4 separated by
 * spaces, keeps the cursor after the same number of digits, and passes the bare digit string to
 * listener. All the work runs in afterTextChanged: formatPhoneNumber builds the spaced text, the
 * cursor is remapped, the text is replaced under the updatingText guard, and then the callback
 * runs. Once a caller sets skipNextChange, changes pass through unformatted and unreported until
 * the text is emptied.
 */
package com.obsato.widget

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher

// 自动格式化输入的手机号码对象（xxx xxxx xxxx）
class PhoneNumberWatcher : TextWatcher {

    /**
     * Collects digits during a single formatPhoneNumber call and is cleared at the start of each
     * one, so no state carries over between calls.
     */
    private val digitBuffer = StringBuilder(22)

    /**
     * Set while this watcher replaces the text, so the afterTextChanged call caused by its own
     * replace returns at once instead of formatting again.
     */
    private var updatingText = false
    var skipNextChange = false
    var listener: ResultCallback? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    private fun formatPhoneNumber(input: String): String? {
        digitBuffer.clear()
        val digits = input.filter { it.isDigit() }
        var value = ""

        // Each digit re-runs the grouping on the whole prefix, so only the last pass sets value.
        // With fewer than four digits the grouped text equals the buffer, and the fallback gives
        // back the unspaced buffer.
        for (c in digits) {
            val current = digitBuffer.append(c).toString()
            var formatted: String? = if (current.isNotEmpty()) {
                val builder = StringBuilder()
                for (c1 in current) {
                    if (c1 != ' ') {
                        builder.append(c1)
                        val length = builder.length
                        // A space goes in before the 4th and 9th character kept, which gives 3-4-4
                        // groups: 13812345678 becomes 138 1234 5678, and digits after the eleventh
                        // only lengthen the last group.
                        if (length == 4 || length == 9) {
                            // 在最后一位之前插入空格
                            val last = builder.lastOrNull()
                            if (last == null || last != ' ') {
                                builder.insert(builder.lastIndex, ' ')
                            }
                        }
                    }
                }
                builder.toString().takeIf { it != current }
            } else {
                null
            }
            if (formatted == null) {
                formatted = digitBuffer.toString()
            }
            formatted.takeIf { it.isNotEmpty() }?.let { value = it }
        }

        // Input with no digits gives null, which the caller reads as nothing to format and reports
        // as an empty result.
        return value.takeIf { it.isNotEmpty() }
    }

    @Synchronized
    override fun afterTextChanged(s: Editable?) {
        if (s == null) return
        if (skipNextChange) {
            // Skipping goes on until a change leaves the text empty; formatting resumes from the
            // change after that.
            skipNextChange = s.isNotEmpty()
            return
        }
        if (updatingText) return
        val value = s.toString()
        val reformatted = formatPhoneNumber(value)
        var newCursorPosition = Selection.getSelectionEnd(s)

        if (reformatted != null && reformatted != value) {
            // With the cursor at the end it moves to the new end. Otherwise it goes after the same
            // number of digits: in 1381234 with the cursor after 13812 there are 5 digits, and
            // walking 138 1234 reaches the fifth digit at position 6.
            newCursorPosition = if (newCursorPosition != value.length) {
                // 按光标前的数字个数定位新光标位置
                val charsBeforeCursor = value.take(newCursorPosition).count { it.isDigit() }
                var digitIndex = 0
                var positionInReformatted = 0
                // With no digits before the cursor the loop is skipped and the cursor goes to 0.
                if (charsBeforeCursor > 0) for (i in reformatted.indices) {
                    positionInReformatted++
                    if (reformatted[i].isDigit()) digitIndex++
                    if (digitIndex == charsBeforeCursor) break
                }
                positionInReformatted
            } else {
                reformatted.length
            }
        }

        if (reformatted != null) {
            if (newCursorPosition > reformatted.length) newCursorPosition = reformatted.length
            // Moves the cursor back over trailing spaces so it sits just after a digit, for
            // example from 4 in 138 1 to 3.
            while (newCursorPosition > 0 && !reformatted[newCursorPosition - 1].isDigit()) newCursorPosition--
        }

        if (reformatted != null && reformatted != value) {
            updatingText = true
            s.replace(0, s.length, reformatted)
            updatingText = false
            Selection.setSelection(s, newCursorPosition.coerceAtMost(reformatted.length))
        }

        // The listener gets only the digits, or an empty string when there are none, and is called
        // on every change that reaches this point, whatever the length.
        val result = reformatted?.replace(" ", "") ?: ""
        listener?.let { resultCallback ->
            Regex("^\\d{11}\$").matches(result)
            resultCallback.onResult(result)
        }
    }
}
