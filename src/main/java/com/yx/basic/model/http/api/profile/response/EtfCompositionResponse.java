/*
 * One page of ETF holding rows, reusing the holding row type of UsEtfProfileResponse.
 */
package com.yx.basic.model.http.api.profile.response;

import java.util.List;

public class EtfCompositionResponse {
    private List<UsEtfProfileResponse.ElementInfoBean> infoBeans;

    public List<UsEtfProfileResponse.ElementInfoBean> getInfoBeans() {
        return infoBeans;
    }
}
