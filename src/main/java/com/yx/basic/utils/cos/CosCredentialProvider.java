package com.yx.basic.utils.cos;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.yx.basic.model.http.api.user.response.CosTokenResponse;

/**
 * Hands the storage service the temporary credentials of one token response.
 */
public class CosCredentialProvider implements QCloudCredentialProvider {
    private final CosTokenResponse token;

    public CosCredentialProvider(CosTokenResponse token) {
        this.token = token;
    }
}
