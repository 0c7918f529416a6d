/*
 * Base row holding a string tag; isTitleBar defaults to false and MarketTabItem overrides it to
 * true.
 */
package com.fentalor.stock.bean.market;

public class TaggedItem {
    private String mTag;

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public boolean isTitleBar() {
        return false;
    }
}
