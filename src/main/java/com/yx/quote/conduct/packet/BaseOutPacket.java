/*
 * Shared base for outgoing packets. packBody asks the subclass for a Wire message through
 * buildRequest, encodes it and wraps the bytes as the body; an outgoing packet reports no protocol
 * error and no stream.
 */
package com.yx.quote.conduct.packet;

import com.yx.quote.QuoteLog;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.network.tcp.packet.DataOutPacket;

import com.squareup.wire.Message;

import java.nio.ByteBuffer;

import quote.proto.api.common.model.ProtolError;

public abstract class BaseOutPacket extends DataOutPacket implements
        BasePacket {

    private static final String TAG = "BaseOutPacket";

    protected abstract Message buildRequest();

    @Override
    protected ByteBuffer packBody() {

        Message protoRequest = buildRequest();

        // A subclass may return null to send no body, and packBody then returns null instead of
        // encoding.
        if (protoRequest == null) {
            return null;
        }
        QuoteLog.v(TAG, "packBody dataType:" + protoRequest.getClass().getSimpleName());

        byte[] bytes = protoRequest.encode();
        return ByteBuffer.wrap(bytes);
    }

    @Override
    public ProtolError getProtolError() {
        return null;
    }

    @Override
    public DomainModelStream getStream() {
        return null;
    }

    public String getBodyMsg() {
        // buildRequest runs again here, so each call builds a fresh message, and a null result
        // makes toString throw.
        Message protoRequest = buildRequest();
        return protoRequest.toString();
    }

    protected boolean isLogOpen() {
        return QuoteLog.isLogOpen();
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
