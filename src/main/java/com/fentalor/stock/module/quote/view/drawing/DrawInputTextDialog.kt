/*
 * Gives the drawing library's BaseInputDialog its concrete layout. It then passes the input field
 * and the cancel and confirm views to the base class, which also holds the InputCallback from the
 * constructor.
 */
package com.fentalor.stock.module.quote.view.drawing

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.fentalor.stock.R
import com.zaldavex.draw.BaseInputDialog
import com.zaldavex.draw.InputCallback

class DrawInputTextDialog(context: Context, callback: InputCallback) :
    BaseInputDialog(context, callback) {
    override fun initViews() {
        // Each id looked up below must exist in this layout.
        setContentView(R.layout.draw_input_text_dialog)
        setInputView(findViewById<EditText>(R.id.et_input))
        setCancelView(findViewById<TextView>(R.id.tv_cancel))
        setConfirmView(findViewById<TextView>(R.id.tv_confirm))
    }
}
