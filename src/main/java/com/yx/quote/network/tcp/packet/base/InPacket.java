/*
 * Defines the common state of an inbound packet. Each subclass's parser fills the command, result
 * code and TLV data, and InPacketParser sets the read, parse and discard metadata around the
 * parse.
 */
package com.yx.quote.network.tcp.packet.base;

import java.nio.ByteBuffer;

import okio.Buffer;

public abstract class InPacket extends Packet {

    public short mCommand;                // 命令字，一级协议号
    public short mResult;                 // 结果码
    public byte  mTlvNum;                 // 紧跟着的TLV部分
    public byte[] mTlvArray;                // TLV部分

    public long mNetReadBeginTime;          // 网络层开启时间
    public long mNetReadEndTime;       // 网络层读结束时间
    public long mParserBeginTime;           // 解析开始时间
    public long mParserEndTime;             // 解析结束时间
    public boolean mIsCanDiscard;           // 是否可以被丢弃


    /**
     * Reads from the buffer's current position, may write a body into bodyBuffer, and returns the
     * buffer the caller will reuse for the next packet.
     */
    public abstract Buffer parser(ByteBuffer byteBuffer, Buffer bodyBuffer);

    public InPacket() {

    }

    @Override
    public String toString() {
        return "InPacket=>(mCommand:" + String.format("0x%x", mCommand)
                + "mResult:" + mResult
                + "mTlvNum:" + mTlvNum + ")";
    }

    /**
     * 是否为推送消息
     *
     * @return true, 是推送消息
     */
    public boolean isPush() {
        return false;
    }
}
