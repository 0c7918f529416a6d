package com.yx.quote.domainmodel.base;

/**
 * A stream the TCP quote server can push to. Its push type and keys name what it subscribes;
 * quoteLevel is the permission level of the quotes asked for (3 is level 2).
 */
public abstract class SubscribableStream extends DomainModelStream {

    private boolean subscribeEnable;
    private int quoteLevel;

    protected SubscribableStream(int quoteLevel, boolean subscribeEnable) {
        this.quoteLevel = quoteLevel;
        this.subscribeEnable = subscribeEnable;
    }

    /** The push type of this stream's data (QuotePushInPacket.TYPE_*). */
    public abstract int getPushType();

    /**
     * What this stream subscribes, one key per security (and per variant, such as a K-line type),
     * e.g. "hk00700@1".
     */
    public abstract java.util.List<String> getSubscribeKeys();

    public int getQuoteLevel() {
        return quoteLevel;
    }

    public void setQuoteLevel(int quoteLevel) {
        this.quoteLevel = quoteLevel;
    }

    public boolean isSubscribeEnable() {
        return subscribeEnable;
    }

    public void setSubscribeEnable(boolean subscribeEnable) {
        this.subscribeEnable = subscribeEnable;
    }

    @Override
    public boolean isSubscribe() {
        return subscribeEnable;
    }
}
