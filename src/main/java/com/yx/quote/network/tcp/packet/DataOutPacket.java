package com.yx.quote.network.tcp.packet;

import com.yx.quote.network.tcp.packet.base.Packet;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A request to the quote server. On the wire each packet is a frame: a 4-byte length (of what
 * follows), then the header (2 bytes command | 2 bytes sub command | 4 bytes request number |
 * 2 bytes flag | 2 bytes TLV length, 0 here) and the body. The server's reply carries the same
 * request number. Numbers are big-endian. Command 0xFD with no body is the heartbeat.
 */
public class DataOutPacket extends Packet {

    public static final int PACKET_HEAD_LEN = 12;
    public static final int HEARTBEAT_COMMAND = 0xFD;

    private static final AtomicInteger sClientSeq = new AtomicInteger();

    public int mCommand;
    public int mSubCommand;
    public int mFlag;
    public final int mClientSeq = sClientSeq.incrementAndGet();

    /** The body, or null for none. */
    protected ByteBuffer packBody() {
        return null;
    }

    /** The whole frame, length prefix included. */
    public ByteBuffer pack() {
        ByteBuffer body = packBody();
        int bodyLen = body == null ? 0 : body.remaining();
        ByteBuffer frame = ByteBuffer.allocate(4 + PACKET_HEAD_LEN + bodyLen);
        frame.putInt(PACKET_HEAD_LEN + bodyLen);
        frame.putShort((short) mCommand);
        frame.putShort((short) mSubCommand);
        frame.putInt(mClientSeq);
        frame.putShort((short) mFlag);
        frame.putShort((short) 0);
        if (body != null) {
            frame.put(body);
        }
        frame.flip();
        return frame;
    }

    @Override
    public String toString() {
        return "DataOutPacket=>(mCommand:" + String.format("0x%x", mCommand) + " mClientSeq:" + mClientSeq + ")";
    }
}
