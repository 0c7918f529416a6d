/*
 * Decodes an authorization reply from the body buffer into an AuthReply and records any protocol
 * error through BaseInPacket. It keeps the reply's permission bitmap, which getAuthBitmap then
 * exposes.
 */
package com.yx.quote.conduct.packet;

import com.yx.quote.QuoteLog;
import com.yx.quote.conduct.common.DomainModelDataUtil;

import java.io.IOException;

import okio.Buffer;

import quote.proto.api.common.model.AuthReply;

import quote.proto.api.common.model.ProtolError;

public class AuthInPacket extends BaseInPacket {

    private static final String TAG = "AuthInPacket";

    /**
     * 权限位集合
     */
    private int mAuthBitmap = 0;

    public int getAuthBitmap() {
        return mAuthBitmap;
    }

    @Override
    protected void parserBody(Buffer bodyData) {
        try {

            AuthReply authReply = AuthReply.ADAPTER.decode(bodyData);
            QuoteLog.i(TAG, "parserBody:" + authReply.toString());

            ProtolError error = authReply.error;
            if (error != null) {
                setProtolError(error, authReply.toString());
            }
            // The bitmap is stored even when the reply carries an error, so a caller has to check
            // getProtolError to tell a refused auth from an empty bitmap.
            mAuthBitmap = DomainModelDataUtil.intValue(authReply.bitmap);

        } catch (IOException e) {
            String packetName = AuthReply.class.getSimpleName();
            parserError(e.toString(), packetName, "request");
            // A decode IOException sets mResult to -1114 and any other exception sets -1115; in
            // both cases mAuthBitmap keeps its previous value.
            this.mResult = -1114;
            return;
        } catch (Exception e1) {
            String packetName = AuthReply.class.getSimpleName();
            parserFailed(e1.toString(), packetName, "request");
            this.mResult = -1115;
        }
    }

    @Override
    public String toString() {
        return "AuthInPacket=>" + super.toString();
    }
}
