/*
 * Applies keyboard actions to one EditText: key codes become down/up event pairs, and text goes in
 * at the cursor or over the selection. KeyboardManager sets the field on attach and passes this
 * object to each layout it binds.
 */
package com.fentalor.stock.views.keyboard;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * 传入EditText，封装控制函数方便布局使用
 */
public class KeyboardInput {
    private EditText editText;

    //限制构造函数只能被同一个包的类调用
    KeyboardInput() {

    }

    void setEditText(EditText editText) {
        this.editText = editText;
    }

    /**
     * Does nothing until a field is set.
     */
    public void sendKeyCode(int code) {
        if (editText != null) {
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
    }

    /**
     * Example: with "123" and 1 to 2 selected, inserting "9" gives "193". With the cursor at 1 it
     * gives "1923". With no selection (-1) the text is appended.
     */
    public void insertText(CharSequence text) {
        //参数字符串内容表示需要输入的内容
        Editable editable = editText.getEditableText();
        if (editable != null) {
            int selectionStart = editText.getSelectionStart();
            int selectionEnd = editText.getSelectionEnd();
            if (selectionStart != -1 && selectionEnd != -1) { //获取光标起始为-1
                if (selectionEnd != selectionStart) {
                    editable.replace(selectionStart, selectionEnd, text);
                } else {
                    //selectionStart-后面是输入部分字符串内容
                    editText.getEditableText().insert(selectionStart, text);
                }
            } else {
                editable.append(text);
            }
        } else {
            // With no editable buffer, the text replaces the field's content.
            editText.setText(text);
        }
    }
}
