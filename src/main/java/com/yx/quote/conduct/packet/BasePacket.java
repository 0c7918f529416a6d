/*
 * Common view of any packet: its protocol error and its stream.
 */
package com.yx.quote.conduct.packet;

import com.yx.quote.domainmodel.base.DomainModelStream;

import quote.proto.api.common.model.ProtolError;

public interface BasePacket {

    ProtolError getProtolError();

    DomainModelStream getStream();
}
