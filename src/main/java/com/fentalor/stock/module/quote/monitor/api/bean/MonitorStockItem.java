/*
 * A stock entry for the monitor screens that adds a type, a status and a remark to the code, name
 * and count from StockItemBase. Two items count as equal when both names are non-null and they
 * share the same name and type.
 */
package com.fentalor.stock.module.quote.monitor.api.bean;

import androidx.annotation.Nullable;

public class MonitorStockItem extends StockItemBase {

    private int type;


    /**
     * Starts at 0 unless a constructor or setStatus sets it.
     */
    private int status = 0;

    /**
     * 备注
     */
    private String remark;


    /**
     * The code and count are ignored here, so items with the same name and type are equal even
     * with different codes. A null name on either side makes them unequal. Other types fall back
     * to identity.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof MonitorStockItem) {
            if (name != null) {
                MonitorStockItem item = (MonitorStockItem) obj;
                if (item.name != null) {
                    return name.equals(item.name) && type == item.type;
                }
            }
            return false;
        }
        return super.equals(obj);
    }

    public MonitorStockItem() {
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public MonitorStockItem(String code, String name, int type, int num) {
        super(code, name, num);
        this.type = type;
    }

    public MonitorStockItem(String code, String name, int type, int num, int status) {
        super(code, name, num);
        this.status = status;
        this.type = type;
    }

    public MonitorStockItem(String code, String name, int type, int num, int status, String remark) {
        super(code, name, num);
        this.status = status;
        this.type = type;
        this.remark = remark;
    }
}
