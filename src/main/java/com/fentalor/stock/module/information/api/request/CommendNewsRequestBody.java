package com.fentalor.stock.module.information.api.request;

import androidx.annotation.Keep;

/**
 * Paging state of the recommended news list: top asks for the first page, and lastScore is the
 * score of the last item already shown (null on the first page).
 */
@Keep
public class CommendNewsRequestBody {
    private boolean top;
    private Long lastScore;

    public CommendNewsRequestBody(boolean top) {
        this.top = top;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    /** The istop query value: 1 for the first page, 0 for the next ones. */
    public int topInt() {
        return top ? 1 : 0;
    }

    public Long getLastScore() {
        return lastScore;
    }

    public void setLastScore(Long lastScore) {
        this.lastScore = lastScore;
    }
}
