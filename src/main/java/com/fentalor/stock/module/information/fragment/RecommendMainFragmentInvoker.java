package com.fentalor.stock.module.information.fragment;

import kotlin.jvm.functions.Function1;

public final class RecommendMainFragmentInvoker implements Function1 {
    public final RecommendMainFragment fragment;

    public RecommendMainFragmentInvoker(RecommendMainFragment recommendMainFragment) {
        this.fragment = recommendMainFragment;
    }

    /**
     * tag must be a non-null Integer, or the cast or unboxing throws. Always returns null.
     */
    @Override
    public final Object invoke(Object tag) {
        this.fragment.onNewsTypeSelected((Integer) tag);
        return null;
    }
}
