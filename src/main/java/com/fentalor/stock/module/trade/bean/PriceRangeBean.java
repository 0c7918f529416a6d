/*
 * Mutable holder for a lower and upper price, a start and end time and two digit counts; the
 * object-typed fields start null and stay so until their setters run.
 */
package com.fentalor.stock.module.trade.bean;

import com.fentalor.stock.utils.StockUtils;

public class PriceRangeBean {
    /**
     * Boxed so null can mean no bound set; unboxing a getter result into a double throws
     * NullPointerException while it is still null.
     */
    private Double lowerPrice;
    private Double upperPrice;
    private int priceDigits;
    private int quantityDigits;
    private Long startTime;
    private Long endTime;

    public PriceRangeBean() {
        super();
        // Both digit fields start from the same call to StockUtils.getPriceColorForApp with 0.0;
        // callers needing other values use the setters.
        this.priceDigits = StockUtils.getPriceColorForApp(0.0);
        this.quantityDigits = StockUtils.getPriceColorForApp(0.0);
    }

    public Long getEndTime() {
        return this.endTime;
    }

    public int getPriceDigits() {
        return this.priceDigits;
    }

    public Double getLowerPrice() {
        return this.lowerPrice;
    }

    public int getQuantityDigits() {
        return this.quantityDigits;
    }

    public Long getStartTime() {
        return this.startTime;
    }

    public Double getUpperPrice() {
        return this.upperPrice;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setPriceDigits(int priceDigits) {
        this.priceDigits = priceDigits;
    }

    public void setLowerPrice(Double lowerPrice) {
        this.lowerPrice = lowerPrice;
    }

    public void setQuantityDigits(int quantityDigits) {
        this.quantityDigits = quantityDigits;
    }

    public void setUpperPrice(Double upperPrice) {
        this.upperPrice = upperPrice;
    }
}
