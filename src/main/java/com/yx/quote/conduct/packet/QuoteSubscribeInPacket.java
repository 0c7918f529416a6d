package com.yx.quote.conduct.packet;

import com.yx.quote.domainmodel.base.DomainModelStream;

import java.io.IOException;

import okio.Buffer;
import quote.proto.api.common.model.ProtolError;

/**
 * The server's answer to a subscribe or unsubscribe request: the error, if any. The repository
 * pairs it with the stream of the request with the same number.
 */
public class QuoteSubscribeInPacket extends BaseInPacket {

    private DomainModelStream mStream;

    @Override
    protected void parserBody(Buffer bodyData) {
        try {
            ProtolError error = ProtolError.ADAPTER.decode(bodyData);
            setProtolError(error, error.toString());
        } catch (IOException e) {
            parserError(e.toString(), ProtolError.class.getSimpleName(), "response");
            this.mResult = -1114;
        }
    }

    public void setStream(DomainModelStream stream) {
        mStream = stream;
    }

    @Override
    public DomainModelStream getStream() {
        return mStream;
    }

    @Override
    public String toString() {
        return "QuoteSubscribeInPacket=>" + super.toString();
    }
}
