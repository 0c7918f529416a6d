/*
 * Receives QuoteSubscriber's stream updates; fund updates arrive as null.
 */
package com.yx.basic.optstock;

import com.yx.quote.domainmodel.base.DomainModelStream;

public interface StreamCallback {
    void onStream(DomainModelStream stream);
}
