package com.fentalor.stock.module.information.fragment;

import kotlin.jvm.functions.Function1;

public final class OptionalNewsFragmentInvoker implements Function1 {
    public final OptionalNewsFragment fragment;

    public OptionalNewsFragmentInvoker(OptionalNewsFragment optionalNewsFragment) {
        this.fragment = optionalNewsFragment;
    }

    /**
     * tag must be a non-null Integer, or the cast or unboxing throws. Always returns null.
     */
    @Override
    public final Object invoke(Object tag) {
        this.fragment.onLanguageSelected((Integer) tag);
        return null;
    }
}
