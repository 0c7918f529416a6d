/*
 * Callback that receives an activity result together with the typed activity that got it.
 */
package com.yx.basic.base;

import android.content.Intent;

public interface ActivityResultListener<T extends BaseActivity> {
    void onActivityResult(T activity, int requestCode, int resultCode, Intent data);
}
