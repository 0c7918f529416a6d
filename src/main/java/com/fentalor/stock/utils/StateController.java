/*
 * The factories create and with both build a new controller around the layout, and each show call
 * forwards to the StateLayout method of the same name.
 */
package com.fentalor.stock.utils;

import com.fentalor.stock.views.state.StateLayout;

/**
 * Switches a StateLayout between its states from a screen's data callbacks.
 */
public final class StateController {
    /**
     * Fixed at creation; it is not checked for null, so a null layout fails on the first show
     * call.
     */
    private final StateLayout stateLayout;

    private StateController(StateLayout stateLayout) {
        this.stateLayout = stateLayout;
    }

    public static StateController create(StateLayout stateLayout) {
        return new StateController(stateLayout);
    }

    public static StateController with(StateLayout stateLayout) {
        return create(stateLayout);
    }

    public void showContent() {
        stateLayout.showContent();
    }

    public void showLoading() {
        stateLayout.showLoading();
    }

    public void showEmpty() {
        stateLayout.showEmpty();
    }

    public void showError() {
        stateLayout.showError();
    }

    public void showNoNetwork() {
        stateLayout.showNoNetwork();
    }
}
