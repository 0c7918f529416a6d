package com.fentalor.stock.module.trade.api.response;

import androidx.annotation.Keep;

import java.util.List;

/**
 * System configuration items asked for by service id (get-app-system).
 */
@Keep
public class ConfigListResponse {
    private List<SystemConfigResponse> list;

    public List<SystemConfigResponse> getList() {
        return list;
    }
}
