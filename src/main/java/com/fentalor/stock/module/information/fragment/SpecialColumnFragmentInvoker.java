package com.fentalor.stock.module.information.fragment;

import kotlin.jvm.functions.Function1;

public final class SpecialColumnFragmentInvoker implements Function1 {
    public final SpecialColumnFragment fragment;

    public SpecialColumnFragmentInvoker(SpecialColumnFragment specialColumnFragment) {
        this.fragment = specialColumnFragment;
    }

    /**
     * newType must be a non-null Integer, or the cast or unboxing throws. Always returns null.
     */
    @Override
    public final Object invoke(Object newType) {
        this.fragment.onChannelSelected((Integer) newType);
        return null;
    }
}
