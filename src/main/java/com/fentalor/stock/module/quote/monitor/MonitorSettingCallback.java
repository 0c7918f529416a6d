/*
 * Lets monitor-setting code read the opt type, hold type and industry meta, and set a setting key.
 */
package com.fentalor.stock.module.quote.monitor;

import com.fentalor.stock.module.quote.monitor.api.bean.NameHolder;

public interface MonitorSettingCallback {
    int getOptType();

    NameHolder getIndustryMeta();

    int getHoldType();

    void setSettingKey(String key);


}
