/*
 * A MarketTabItem that carries one SignalNotification, exposed only through a getter, with no
 * setter in the class.
 */
package com.fentalor.stock.module.quote.api.bean;

import com.fentalor.stock.bean.market.MarketTabItem;
import com.fentalor.stock.module.quote.monitor.api.bean.SignalNotification;

public class SignalNotificationBean extends MarketTabItem {


    private SignalNotification signalNotification;


    public SignalNotification getSignalNotification() {
        return signalNotification;
    }
}
