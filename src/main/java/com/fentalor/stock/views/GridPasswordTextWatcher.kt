package com.fentalor.stock.views

import android.text.Editable
import android.text.TextWatcher

/**
 * Null text is handled as an empty password.
 */
internal class GridPasswordTextWatcher(private val passwordView: GridPasswordView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        passwordView.password = s?.toString() ?: ""
        passwordView.refreshBoxes()
        val onPasswordChangedListener = passwordView.onPasswordChangedListener
        // The listener hears every change, and a second callback once the full length is reached
        if (onPasswordChangedListener != null) {
            onPasswordChangedListener.onPasswordChanged(passwordView.password)
            // The match is exact, so text longer than passwordLength never triggers
            // onInputFinished.
            if (passwordView.password.length == passwordView.passwordLength) {
                onPasswordChangedListener.onInputFinished(passwordView.password)
            }
        }
    }
}
