/*
 * Focus listener for a CodeVerificationView: on gaining focus it asks the view to update its
 * cursor position and take input focus, and on losing focus it hides the soft keyboard for that
 * view's window.
 */
package com.obsato.widget

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class CodeFocusListener(
    private val context: Context,
    private val view: CodeVerificationView
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val initialIndex = CodeVerificationView.initialIndex
        if (hasFocus) {
            view.updateCursorPosition()
            view.requestInputFocus()
        } else {
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
