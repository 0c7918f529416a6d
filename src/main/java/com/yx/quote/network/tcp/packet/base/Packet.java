package com.yx.quote.network.tcp.packet.base;

/**
 * A packet of the TCP quote link, and the server it came from or goes to.
 */
public abstract class Packet {

    public String mSrvUrl;
    /** Where the server address came from (see TcpUrlManager.TcpNode.getState()). */
    public int mSrvUrlSource;
}
