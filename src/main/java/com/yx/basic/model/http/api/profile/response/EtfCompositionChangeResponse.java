/*
 * One page of holding-change rows, reusing the change row type of UsEtfProfileResponse. The list
 * stays null when never filled.
 */
package com.yx.basic.model.http.api.profile.response;

import java.util.List;

public class EtfCompositionChangeResponse {
    private List<UsEtfProfileResponse.ElementChangeInfoBean> changeInfoBeanList;

    public List<UsEtfProfileResponse.ElementChangeInfoBean> getChangeInfoBeanList() {
        return changeInfoBeanList;
    }
}
