/*
 * Callbacks a pager page receives when its tab becomes current or stops being current.
 */
package com.fentalor.stock.module.information;

public interface FragmentVisibilityListener {

    void onFragmentShown();

    void onFragmentHidden();
}
