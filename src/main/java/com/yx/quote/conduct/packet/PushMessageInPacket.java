/*
 * Reads a pushed message body as a UTF-8 string for getMessageStr and reports failures through the
 * BaseInPacket hooks.
 */
package com.yx.quote.conduct.packet;

import java.nio.charset.Charset;

import okio.Buffer;

import quote.proto.api.common.model.AuthReply;

public class PushMessageInPacket extends BaseInPacket {

    private static final String TAG = "PushMessageInPacket";

    /**
     * 消息串
     */
    private String mMessageStr;

    public String getMessageStr() {
        return mMessageStr;
    }

    @Override
    protected void parserBody(Buffer bodyData) {
        try {
            // readString consumes all remaining bytes of bodyData as one string.
            mMessageStr = bodyData.readString(Charset.forName("utf-8"));
        } catch (AssertionError e) {
            String packetName = AuthReply.class.getSimpleName();
            parserError(e.toString(), packetName, "request");
            // An AssertionError sets mResult to -1114 and any other Throwable sets -1115;
            // mMessageStr is left unchanged in both cases.
            this.mResult = -1114;
            return;
        } catch (Throwable e1) {
            String packetName = AuthReply.class.getSimpleName();
            parserFailed(e1.toString(), packetName, "request");
            this.mResult = -1115;
        }
    }

    @Override
    public String toString() {
        return "PushMessageInPacket=>" + super.toString();
    }
}
