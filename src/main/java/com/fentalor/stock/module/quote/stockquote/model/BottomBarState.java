/*
 * Holds the fifteen values that decide the bottom bar: visibility flags, the trade button's text,
 * background and state, and the quote-style icon. copy() duplicates every field, and equals and
 * hashCode compare every field, so two states with the same values are equal and any single change
 * makes them differ. Plain getters and setters carry the fields. The readers after them map fields
 * to buttons, some under other names and one joining two flags. A new field must be added to copy,
 * equals and hashCode, or a change to it goes unnoticed.
 */
package com.fentalor.stock.module.quote.stockquote.model;

import java.util.Objects;

/**
 * What the stock page's bottom bar shows: the trade button (text, background, state: 0 trade,
 * 1 IPO subscription, -1 neither) and which of the other buttons appear. The view model fills a
 * copy and posts it only when it differs from the current state.
 */
public class BottomBarState {
    private boolean showBottomBar;
    private int strategy;
    /**
     * Zero means no icon, which also hides the quote-type button, since isQuoteTypeVisible tests
     * icon != 0.
     */
    private int icon;
    private boolean broker;
    private boolean score;
    private boolean moreVisible;
    private boolean dealGrade;
    private boolean bondInfoVisible;
    private boolean forumVisible;
    /**
     * The trade button counts as enabled only when both this flag and tradeClickable are true; for
     * example, enabled true with clickable false gives false.
     */
    private boolean tradeEnabled;
    private int tradeBackground;
    private int tradeText;
    private int tradeState;
    private boolean tradeClickable;
    private boolean quickTradeVisible;

    /**
     * Every field is a primitive, so the copy shares nothing with this state, and setters called
     * on it leave the original unchanged.
     */
    public BottomBarState copy() {
        BottomBarState state = new BottomBarState();
        state.showBottomBar = showBottomBar;
        state.strategy = strategy;
        state.icon = icon;
        state.broker = broker;
        state.score = score;
        state.moreVisible = moreVisible;
        state.dealGrade = dealGrade;
        state.bondInfoVisible = bondInfoVisible;
        state.forumVisible = forumVisible;
        state.tradeEnabled = tradeEnabled;
        state.tradeBackground = tradeBackground;
        state.tradeText = tradeText;
        state.tradeState = tradeState;
        state.tradeClickable = tradeClickable;
        state.quickTradeVisible = quickTradeVisible;
        return state;
    }

    public boolean getShowBottomBar() {
        return showBottomBar;
    }

    public void setShowBottomBar(boolean showBottomBar) {
        this.showBottomBar = showBottomBar;
    }

    /** The quote style the switch button offers (a string id). */
    public int getStrategy() {
        return strategy;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean getBroker() {
        return broker;
    }

    public void setBroker(boolean broker) {
        this.broker = broker;
    }

    public boolean getScore() {
        return score;
    }

    public void setScore(boolean score) {
        this.score = score;
    }

    public boolean getMoreVisible() {
        return moreVisible;
    }

    public void setMoreVisible(boolean moreVisible) {
        this.moreVisible = moreVisible;
    }

    public boolean getDealGrade() {
        return dealGrade;
    }

    public void setDealGrade(boolean dealGrade) {
        this.dealGrade = dealGrade;
    }

    public boolean getBondInfoVisible() {
        return bondInfoVisible;
    }

    public void setBondInfoVisible(boolean bondInfoVisible) {
        this.bondInfoVisible = bondInfoVisible;
    }

    public boolean getForumVisible() {
        return forumVisible;
    }

    public void setForumVisible(boolean forumVisible) {
        this.forumVisible = forumVisible;
    }

    public boolean getTradeEnabled() {
        return tradeEnabled;
    }

    public void setTradeEnabled(boolean tradeEnabled) {
        this.tradeEnabled = tradeEnabled;
    }

    public int getTradeBackground() {
        return tradeBackground;
    }

    public void setTradeBackground(int tradeBackground) {
        this.tradeBackground = tradeBackground;
    }

    public int getTradeText() {
        return tradeText;
    }

    public void setTradeText(int tradeText) {
        this.tradeText = tradeText;
    }

    public int getTradeState() {
        return tradeState;
    }

    public void setTradeState(int tradeState) {
        this.tradeState = tradeState;
    }

    public boolean getTradeClickable() {
        return tradeClickable;
    }

    public void setTradeClickable(boolean tradeClickable) {
        this.tradeClickable = tradeClickable;
    }

    public boolean getQuickTradeVisible() {
        return quickTradeVisible;
    }

    public void setQuickTradeVisible(boolean quickTradeVisible) {
        this.quickTradeVisible = quickTradeVisible;
    }

    // The bottom bar view reads the state by the buttons it shows.

    public boolean isQuoteTypeVisible() {
        return icon != 0;
    }

    public int getQuoteTypeIcon() {
        return icon;
    }

    public boolean isTradeEnabled() {
        return tradeEnabled && tradeClickable;
    }

    /**
     * The trade button has no flag of its own; it shows whenever the whole bar does.
     */
    public boolean isTradeVisible() {
        return showBottomBar;
    }

    public boolean isExtraButtonVisible() {
        return moreVisible;
    }

    /**
     * Several buttons read fields under other names: warrant from broker, ETF rank from dealGrade,
     * post event from forumVisible and buy from quickTradeVisible.
     */
    public boolean isWarrantVisible() {
        return broker;
    }

    public boolean isEtfRankVisible() {
        return dealGrade;
    }

    public boolean isPostEventVisible() {
        return forumVisible;
    }

    public boolean isBuyVisible() {
        return quickTradeVisible;
    }

    /**
     * Returns tradeState unchanged, so it carries the same 0, 1 and -1 codes.
     */
    public int getTradeType() {
        return tradeState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false without a separate
        // check.
        if (!(o instanceof BottomBarState)) {
            return false;
        }
        BottomBarState that = (BottomBarState) o;
        // score, strategy and bondInfoVisible have no button reader, yet they take part here, so
        // changing only one of them still makes two states unequal.
        return showBottomBar == that.showBottomBar && strategy == that.strategy && icon == that.icon
                && broker == that.broker && score == that.score && moreVisible == that.moreVisible
                && dealGrade == that.dealGrade && bondInfoVisible == that.bondInfoVisible
                && forumVisible == that.forumVisible && tradeEnabled == that.tradeEnabled
                && tradeBackground == that.tradeBackground && tradeText == that.tradeText
                && tradeState == that.tradeState && tradeClickable == that.tradeClickable
                && quickTradeVisible == that.quickTradeVisible;
    }

    @Override
    public int hashCode() {
        // Built from exactly the fields that equals compares, so equal states always give equal
        // hashes.
        return Objects.hash(showBottomBar, strategy, icon, broker, score, moreVisible, dealGrade, bondInfoVisible,
                forumVisible, tradeEnabled, tradeBackground, tradeText, tradeState, tradeClickable, quickTradeVisible);
    }
}
