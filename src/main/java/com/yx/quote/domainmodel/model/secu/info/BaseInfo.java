package com.yx.quote.domainmodel.model.secu.info;

import java.io.Serializable;

/**
 * Type-specific details of a security; Stock.getInfo() holds one of the subclasses.
 */
public abstract class BaseInfo implements Serializable {
    /** The currency prices are quoted in, as a CurrencyType code (1 CNY, 2 USD, 3 HKD). */
    public int currency;
}
