/*
 * Keeps the nickname dialog's stored nickname and its character counter in step with the edit
 * field. After each edit the text is copied to the dialog, with null or empty text stored as "".
 * Its length is then shown out of 15.
 */
package com.obsato.mine.dialog

import android.text.Editable
import android.text.TextWatcher

import java.lang.reflect.Proxy

import proxy.ConstantInvocationHandler

internal class NickNameTextWatcher(
    private val dialog: NickNameEditDialog
) : TextWatcher {
    // Proxy that receives the callbacks this watcher does not handle itself
    private val delegate = TextWatcher::class.java.let {
        // Every TextWatcher method called on this proxy is handled by a ConstantInvocationHandler.
        Proxy.newProxyInstance(it.classLoader, arrayOf(it), ConstantInvocationHandler())
    } as TextWatcher

    override fun afterTextChanged(s: Editable?) {
        dialog.nickname = if (s.isNullOrEmpty()) {
            ""
        } else {
            s.toString()
        }
        // A seven-character name shows "7/15". The 15 is only display text, and this watcher
        // enforces no limit.
        dialog.binding.tvNumber.text = StringBuilder()
            .append(dialog.nickname.length)
            .append("/15").toString()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        delegate.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        delegate.onTextChanged(s, start, before, count)
    }
}
