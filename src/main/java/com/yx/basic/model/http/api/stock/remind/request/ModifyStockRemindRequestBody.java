package com.yx.basic.model.http.api.stock.remind.request;

public class ModifyStockRemindRequestBody {
    private int conditionShowType;
    private double conditionValue;
    private int formShowType;
    private String id;
    private int notifyType;
    private int status;

    public void setConditionShowType(int conditionShowType) {
        this.conditionShowType = conditionShowType;
    }

    public void setConditionValue(double conditionValue) {
        this.conditionValue = conditionValue;
    }

    public void setFormShowType(int formShowType) {
        this.formShowType = formShowType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
