package com.yx.basic.model.http.api.ashare.response;

/**
 * 股利派发抽象
 */
public abstract class DividendNotice {
    /**
     * 股利派发
     */
    public abstract String getStatements();

    /**
     * 除权除息日
     */
    public abstract String getExdate();

    /**
     * 红利发放日
     */
    public abstract String getDivPayableDate();
}
