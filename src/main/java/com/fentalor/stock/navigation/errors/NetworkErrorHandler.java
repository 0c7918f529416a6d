/*
 * Abstract NetworkErrorObserver base whose constructor supplies the app's localized
 * network-error-try-again string; subclasses add the handling.
 */
package com.fentalor.stock.navigation.errors;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.common.rx.NetworkErrorObserver;

public abstract class NetworkErrorHandler<T> extends NetworkErrorObserver<T> {

    public NetworkErrorHandler() {
        super(ResUtils.getAppString(R.string.network_error_try_again));
    }

}
