/*
 * Contract for a keyboard view: supply its view, bind to a manager and input, and unbind when
 * replaced.
 */
package com.fentalor.stock.views.keyboard;

import android.view.View;

public interface KeyboardLayout {
    View getView();

    void bind(KeyboardManager manager, KeyboardInput input);

    void unbind();
}
