/*
 * A borderless dialog base class that collects one line of text and reports it through an
 * InputCallback. A subclass supplies its views from initViews() by calling the protected setters.
 * The constructor then sizes the window to wrap its content, clears the window background and
 * attaches the click handlers. Confirm passes the current text and cancel notifies the callback;
 * each then dismisses the dialog.
 */
package com.zaldavex.draw

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

abstract class BaseInputDialog(context: Context, private val callback: InputCallback) :
    Dialog(context) {

    private var inputView: EditText? = null
    private var confirmView: TextView? = null
    private var cancelView: TextView? = null

    /**
     * initViews() runs inside this superclass constructor, before any subclass property
     * initializers, so it must not read subclass fields. The views must be set here, because the
     * click listeners below are attached only once.
     */
    init {
        initViews()
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.WRAP_CONTENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = params
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        confirmView?.setOnClickListener { onConfirmClicked(it) }
        cancelView?.setOnClickListener { onCancelClicked(it) }
        // Back presses and outside taps do not close the dialog, so only the confirm and cancel
        // views dismiss it.
        setCancelable(false)
    }

    abstract fun initViews()

    protected fun setInputView(inputView: EditText?) {
        this.inputView = inputView
    }

    protected fun setCancelView(cancelView: TextView?) {
        this.cancelView = cancelView
    }

    protected fun setConfirmView(confirmView: TextView?) {
        this.confirmView = confirmView
    }

    private fun onCancelClicked(view: View) {
        callback.cancel()
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        callback.onConfirm(inputView?.text.toString())
        dismiss()
    }

    /**
     * Shows the dialog, then fills the input and puts the cursor after the last character; for
     * example, "12.5" gives selection 4. Null clears the field.
     */
    fun showWithText(string: String?) {
        show()
        string?.let {
            inputView?.setText(string)
            inputView?.setSelection(string.length)
        } ?: inputView?.setText("")
    }
}
