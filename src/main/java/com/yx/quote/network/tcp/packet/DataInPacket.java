/*
 * Parses a data packet in three parts: a 14-byte header read in order, an optional TLV section
 * whose length the header gives, and a body. The body is copied into the caller's reusable buffer
 * only when the result code is 0. Subclasses read that body by overriding parserBody.
 */
package com.yx.quote.network.tcp.packet;

import com.yx.quote.network.tcp.packet.base.InPacket;

import java.nio.ByteBuffer;

import okio.Buffer;

public class DataInPacket extends InPacket {

    // 包头：2字节 命令字 | 2字节 子命令 | 4字节 请求包编号 | 2字节 标志 | 2字节 TLV部分长度 | 2字节 结果码
    public static final int PACKET_HEAD_MIN_LEN = 14;
    public     short        mSubCommand;           // 子命令，二级协议号
    public     int            mClientSeq;            // 请求包编号
    public short            mFlag;

    @Override
    public Buffer parser(ByteBuffer byteBuffer, Buffer bodyBuffer) {
        // A short packet keeps whatever header fields fit, read by absolute index so the position
        // does not move. For example, a 10-byte buffer yields command, sub-command and sequence,
        // then result -1117.
        if (byteBuffer.limit() < PACKET_HEAD_MIN_LEN) {
            if (byteBuffer.limit() > 2) {
                mCommand = byteBuffer.getShort(0);
            }
            if (byteBuffer.limit() > 4) {
                mSubCommand = byteBuffer.getShort(2);
            }
            if (byteBuffer.limit() > 8) {
                mClientSeq = byteBuffer.getInt(4);
            }
            mResult = -1117;
        } else {
            mCommand = byteBuffer.getShort();
            mSubCommand = byteBuffer.getShort();
            mClientSeq = byteBuffer.getInt();
            mFlag = byteBuffer.getShort();
            short bodyBytesLen = byteBuffer.getShort();
            mResult = byteBuffer.getShort();
            // Stops with -1117 when the declared TLV length exceeds the bytes left, returning the
            // body buffer unwritten.
            if (bodyBytesLen > byteBuffer.remaining()) {
                mResult = -1117;
                return bodyBuffer;
            }
            if (bodyBytesLen > 0) {
                mTlvNum = byteBuffer.get();
                if (bodyBytesLen > 1) {
                    // The first TLV byte is the count and the rest go to mTlvArray. For example, a
                    // length of 5 moves the position from 14 to 19 and fills a 4-byte array.
                    mTlvArray = new byte[bodyBytesLen - 1];
                    byteBuffer.get(mTlvArray);
                }
            }
            if (mResult == 0) {
                if (byteBuffer.hasRemaining()) {
                    // 解析包体
                    bodyBuffer.clear();
                    // Copies straight from the backing array, so the ByteBuffer must be
                    // array-backed; arrayOffset plus position marks the first body byte.
                    bodyBuffer.write(byteBuffer.array(), byteBuffer.arrayOffset() + byteBuffer.position(), byteBuffer.remaining());
                    parserBody(bodyBuffer);
                }
            }
        }
        return bodyBuffer;
    }

    protected void parserBody(Buffer bodyBuffer) {
    }

    @Override
    public String toString() {
        return "DataInPacket=>(mCommand:" + String.format("0x%x", mCommand)
                + " mSubCommand:" + String.format("0x%x", mSubCommand)
                + " mClientSeq:" + mClientSeq
                + " mResult:" + mResult
                + " mTlvNum:" + mTlvNum + ")";
    }
}
