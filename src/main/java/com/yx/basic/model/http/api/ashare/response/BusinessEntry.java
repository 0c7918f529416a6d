/*
 * Abstract business-breakdown row: a label, a proportion and an income, each readable and writable
 * without the concrete row type.
 */
package com.yx.basic.model.http.api.ashare.response;

public abstract class BusinessEntry {
    public abstract String getMajorBusiness();

    public abstract float getProportion();

    public abstract void setMajorBusiness(String text);

    public abstract void setProportion(float proportion);

    public abstract double getBusinessIncome();

    public abstract void setBusinessIncome(double businessIncome);
}
