/*
 * A state view that only shows the picture recognition layout and wires no listeners.
 */
package com.fentalor.stock.module.quote.search.view;

import android.view.ViewGroup;

import com.fentalor.stock.R;

public class PictureRecognitionView extends StateView {


    public PictureRecognitionView(ViewGroup parent) {
        super(parent);
    }

    @Override
    int getLayoutId() {
        return R.layout.view_picture_recognition;
    }

    @Override
    void initViews() {

    }
}
