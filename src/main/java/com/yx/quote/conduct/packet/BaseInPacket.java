/*
 * Shared base for incoming packets. It stores the protocol error a decoded reply reports and
 * offers hooks that subclasses call when parsing fails, and PacketHelper reads the error through
 * BasePacket.
 */
package com.yx.quote.conduct.packet;

import com.yx.quote.QuoteLog;
import com.yx.quote.conduct.common.DomainModelDataUtil;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.network.tcp.packet.DataInPacket;

import quote.proto.api.common.model.ProtolError;

public abstract class BaseInPacket extends DataInPacket implements BasePacket {

    /**
     * 协议中错误
     */
    private ProtolError mError;

    @Override
    public ProtolError getProtolError() {
        return mError;
    }

    protected boolean isLogOpen() {
        return QuoteLog.isLogOpen();
    }

    /**
     * These three hooks do nothing here; a subclass overrides them to react to data, decode or
     * general parse failures.
     */
    protected void dataError(String msg, String packetName) {
    }

    protected void parserError(String errorMsg, String packetName,
            String directionType) {
    }

    protected void parserFailed(String failedMsg, String packetName,
            String directionType) {
    }

    public void setProtolError(ProtolError error, String requestBodyStr) {

        mError = error;
        // 如果协议中有错误
        if (mError != null && DomainModelDataUtil.intValue(mError.code) != 0) {
            dataError(mError.toString(), requestBodyStr);
        }
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public DomainModelStream getStream() {
        return null;
    }
}
