/*
 * Static helpers that connect command numbers and streams to packet objects. createInPacket picks
 * the parser for an incoming command, createSubscribeOutPacket turns a subscribed stream into a
 * subscription request, and the two getters read the error or stream from packets that implement
 * BasePacket.
 */
package com.yx.quote.conduct.packet;

import com.yx.quote.QuoteLog;
import com.yx.quote.conduct.common.SubscribeQuoteCounter;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.base.SubscribableStream;
import com.yx.quote.network.tcp.packet.base.InPacket;
import com.yx.quote.network.tcp.packet.base.Packet;

import quote.proto.api.common.model.ProtolError;

public class PacketHelper {

    private static final String TAG = "PacketHelper";

    public static InPacket createInPacket(int packetCmd, int quoteLevel) {

        InPacket packet = null;

        // Commands 1 and 2 both parse as QuoteSubscribeInPacket, and 3 also receives the caller's
        // quote level. Any other command yields null, so callers must handle a missing parser.
        switch (packetCmd) {
            case 1:
                packet = new QuoteSubscribeInPacket();
                break;

            case 2:
                packet = new QuoteSubscribeInPacket();
                break;

            case 3:
                packet = new QuotePushInPacket(quoteLevel);
                break;

            case 4:
                packet = new PushMessageInPacket();
                break;

            case 5:
                packet = new AuthInPacket();
                break;

            default:
                break;
        }

        return packet;
    }


    /**
     * 创建行情的出包
     */
    public static QuoteSubscribeOutPacket createSubscribeOutPacket(
            DomainModelStream stream,
            int mode,
            SubscribeQuoteCounter counter) {

        QuoteLog.i(TAG, "createSubscribeOutPacket stream = " + stream + " mode = " + mode);

        QuoteSubscribeOutPacket outPacket = null;
        // Only a SubscribableStream whose isSubscribe() is true yields a packet; a level-3 stream
        // passes true as the constructor's last flag, and a level-2 stream passes false.
        if (stream instanceof SubscribableStream
                && stream.isSubscribe()) {
            SubscribableStream subscribableStream = (SubscribableStream) stream;

            outPacket = new QuoteSubscribeOutPacket(
                    subscribableStream,
                    mode,
                    counter,
                    subscribableStream.getQuoteLevel() == 3
            );
        }

        // A packet that fails isValid is dropped, so null means either nothing to subscribe or an
        // invalid request.
        if (outPacket != null && !outPacket.isValid()) {
            outPacket = null;
        }

        return outPacket;
    }

    public static DomainModelStream getDomainModelStream(Packet packet) {

        DomainModelStream domainModelStream = null;

        // Both a null packet and one that does not implement BasePacket give null.
        if (packet != null
                && packet instanceof BasePacket) {
            domainModelStream = ((BasePacket) packet).getStream();
        }

        return domainModelStream;
    }

    public static ProtolError getProtolError(Packet packet) {

        ProtolError protolError = null;

        if (packet != null
                && packet instanceof BasePacket) {
            protolError = ((BasePacket) packet).getProtolError();
        }

        return protolError;
    }
}
