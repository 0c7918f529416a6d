package com.fentalor.stock.module.quote.stockquote.port.fragment;

import kotlin.jvm.functions.Function1;

/**
 * Forwards each invoke to NewsFragment.onLanguageSelected and always returns null. The argument must
 * be an Integer, otherwise the cast throws.
 */
public final class NewsIndexListener implements Function1 {
    public final NewsFragment newsFragment;

    public NewsIndexListener(NewsFragment newsFragment) {
        this.newsFragment = newsFragment;
    }

    @Override
    public final Object invoke(Object tag) {
        this.newsFragment.onLanguageSelected((Integer) tag);
        return null;
    }
}
