package com.yx.quote.domainmodel.base;

import com.yx.quote.conduct.http.QuoteHttpLoader;
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * A quote query and its latest result. QuoteManager runs it (one HTTP request, or a watch that
 * polls and, for subscribable streams, receives TCP pushes) and hands observers a snapshot per
 * update; the source flags tell what produced the update.
 */
public abstract class DomainModelStream implements Cloneable {

    /** A full HTTP answer. */
    public static final int SOURCE_REQUEST = 1;
    /** The TCP server's answer to a subscription; it carries no data. */
    public static final int SOURCE_SUBSCRIBE = 2;
    /** A TCP push: new data for the subscribed securities. */
    public static final int SOURCE_PUSH = 3;

    private int source;
    private DomainModelError error;

    /** The HTTP query that fills this stream. */
    public abstract Observable<? extends QuoteHttpResponse<?>> query(QuoteHttpLoader loader);

    /** Takes the payload of a successful HTTP answer. */
    protected abstract void onResponse(Object data);

    /**
     * Takes the data of a pushed stream of the same kind; returns false when none of it concerns
     * this stream. By default the pushed data replaces this stream's (pushes carry the new data
     * only).
     */
    protected boolean onPush(DomainModelStream pushed) {
        return false;
    }

    public final synchronized void applyResponse(QuoteHttpResponse<?> response) {
        if (response == null) {
            error = new DomainModelError(-1, "empty response");
        } else if (!response.isSuccess()) {
            error = new DomainModelError(response.getCode(), response.getMsg());
        } else {
            error = null;
            onResponse(response.getData());
        }
    }

    public final synchronized boolean applyPush(DomainModelStream pushed) {
        if (pushed == null || pushed.getClass() != getClass() || !onPush(pushed)) {
            return false;
        }
        error = null;
        return true;
    }

    public final synchronized void setError(DomainModelError error) {
        this.error = error;
    }

    /** A copy of this stream, marked with the source of the update it reports. */
    @SuppressWarnings("unchecked")
    public final synchronized <T extends DomainModelStream> T snapshot(int source) {
        try {
            DomainModelStream copy = (DomainModelStream) clone();
            copy.source = source;
            return (T) copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public boolean isRequestSource() {
        return source == SOURCE_REQUEST;
    }

    public boolean isSubscribeSource() {
        return source == SOURCE_SUBSCRIBE;
    }

    public boolean isPushSource() {
        return source == SOURCE_PUSH;
    }

    /** Whether this update carries data, i.e. is an HTTP answer or a push. */
    public boolean isDataSource() {
        return isRequestSource() || isPushSource();
    }

    public boolean isSuccessed() {
        return error == null;
    }

    public DomainModelError getError() {
        return error;
    }

    /** Whether QuoteManager subscribes this stream for TCP pushes. */
    public boolean isSubscribe() {
        return false;
    }
}
