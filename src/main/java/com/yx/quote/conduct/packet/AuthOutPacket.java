/*
 * Builds the authorization request for command 5 by wrapping the access token given at
 * construction in a TechTextItem message, which BaseOutPacket encodes into the body.
 */
package com.yx.quote.conduct.packet;

import com.yx.quote.QuoteLog;

import com.squareup.wire.Message;

import quote.proto.api.common.model.TechText;

public class AuthOutPacket extends BaseOutPacket {

    private static final String TAG = "AuthOutPacket";

    private String mAccessToken;

    public AuthOutPacket(String accessToken) {
        super();
        // Command 5 is the case that PacketHelper.createInPacket maps to AuthInPacket, so the
        // reply is parsed as an auth result.
        mCommand = 5;
        mAccessToken = accessToken;
    }

    @Override
    protected Message buildRequest() {

        Message authRequest = new TechText.TechTextItem()
                .setAccessToken(mAccessToken)
                .build();

        // the request carries the access token, so only its type is logged
        QuoteLog.i(TAG, "buildRequest:" + authRequest.getClass().getSimpleName());

        return authRequest;
    }

    @Override
    public String toString() {
        return "AuthOutPacket=>" + super.toString();
    }
}
