/*
 * Parses the handshake reply: a fixed 21-byte header of command, protocol version, user id, server
 * version, result and TLV count, followed by a TLV tail with no length field. It never writes the
 * body buffer and returns it as given.
 */
package com.yx.quote.network.tcp.packet;

import com.yx.quote.network.tcp.packet.base.InPacket;

import java.nio.ByteBuffer;

import okio.Buffer;

public class HandShakeInPacket extends InPacket {

    // 包头：2字节 命令字 | 4字节 协议版本号 | 8字节 用户ID | 4字节 服务器版本号 | 2字节 结果码 | 1字节 tlv_num
    public static final int PACKET_HEAD_MIN_LEN = 2 + 4 + 8 + 4 + 2 + 1;
    public int mProtolVer = 0;
    public long     mUserId;
    public int      mServerVer = 0;


    @Override
    public Buffer parser(ByteBuffer byteBuffer, Buffer bodyBuffer) {
        if (byteBuffer.limit() < PACKET_HEAD_MIN_LEN) {
            // The buffer is too short to parse, so the command is forced to 255, the value the
            // parser dispatches to this class, and the result to -1117.
            mCommand = 255;
            mResult = -1117;
        } else {
            mCommand = byteBuffer.getShort();
            mProtolVer = byteBuffer.getInt();
            mUserId = byteBuffer.getLong();
            mServerVer = byteBuffer.getInt();
            mResult = byteBuffer.getShort();
            mTlvNum = byteBuffer.get();
            // Every byte after the header becomes TLV data, but only when the count byte is
            // positive.
            if (mTlvNum > 0 && byteBuffer.remaining() > 0 ) {
                mTlvArray  = new byte[byteBuffer.remaining()];
                byteBuffer.get(mTlvArray);
            }
        }
        return bodyBuffer;
    }

    @Override
    public String toString() {
        return "HandShakeInPacket=>(mCommand:" + String.format("0x%x", mCommand)
                + " mProtolVer:" + mProtolVer
                + " mUserId:" + mUserId
                + " mServerVer:" + mServerVer
                + " mResult:" + mResult
                + " mTlvNum:" + mTlvNum + ")";
    }
}
