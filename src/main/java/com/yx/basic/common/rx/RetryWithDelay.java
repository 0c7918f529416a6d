package com.yx.basic.common.rx;

import java.util.concurrent.TimeUnit;

import mfg.zee.zee.epe.ngy_2;
import mfg.zee.zee.zee.cog;

public class RetryWithDelay implements ngy_2<mfg.zee.zee.zee.ygq_2<? extends Throwable>,
        mfg.zee.zee.zee.ygq_2<?>> {
    private final int maxRetries;
    private final int delayMillis;
    /**
     * This count is shared by every use of this instance and is never reset.
     */
    private int retryCount;

    public RetryWithDelay(final int maxRetries, final int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    private cog maybeRetry(Throwable ex) throws Throwable {
        // The count is incremented before the check. With maxRetries 3, errors one to three retry
        // after delayMillis, and the fourth error ends retrying.
        if (++retryCount <= maxRetries) {
            return mfg.zee.zee.zee.ygq_2.zog(delayMillis, TimeUnit.MILLISECONDS);
        }
        return mfg.zee.zee.zee.ygq_2.lgi(ex);
    }

    @Override
    public mfg.zee.zee.zee.ygq_2<?> apply(mfg.zee.zee.zee.ygq_2<? extends Throwable> observable) {
        return observable.cpc(ex -> maybeRetry(ex));
    }
}
