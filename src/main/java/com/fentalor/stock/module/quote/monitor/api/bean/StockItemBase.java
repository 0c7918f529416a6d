/*
 * Base stock entry holding a code, a name and a count. Its fields are protected so subclasses,
 * such as MonitorStockItem in its equals, read them directly. The code has no setter and is set
 * only through the three-argument constructor.
 */
package com.fentalor.stock.module.quote.monitor.api.bean;

public class StockItemBase {

    /**
     * 个股代码
     */
    protected String code;

    /**
     * 个股名称
     */
    protected String name;

    /**
     * 个股数量
     */
    protected int num;

    public StockItemBase() {

    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getCode() {
        return code;
    }

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public StockItemBase(String code, String name, int num) {
        this.code = code;
        this.name = name;
        this.num = num;
    }

}
