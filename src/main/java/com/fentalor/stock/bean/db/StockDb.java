/*
 * Holds one stock record as seven fields with no logic: a full constructor, an empty one, and a
 * getter and setter per field. No value is checked or normalised when set.
 */
package com.fentalor.stock.bean.db;

/**
 * A stock of the local stock list (StockDbManager), one row of STOCK_DB.
 */
public class StockDb {

    private Long id;
    private String market;
    private String code;
    private String name;
    /**
     * The three type fields are primitive ints, so after the empty constructor they read 0, while
     * id, market, code and name read null. A stored 0 can't be told apart from a field that was
     * never set.
     */
    private int type1;
    private int type2;
    private int type3;

    public StockDb(Long id, String market, String code, String name, int type1, int type2, int type3) {
        this.id = id;
        this.market = market;
        this.code = code;
        this.name = name;
        this.type1 = type1;
        this.type2 = type2;
        this.type3 = type3;
    }

    public StockDb() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType1() {
        return type1;
    }

    public void setType1(int type1) {
        this.type1 = type1;
    }

    public int getType2() {
        return type2;
    }

    public void setType2(int type2) {
        this.type2 = type2;
    }

    public int getType3() {
        return type3;
    }

    public void setType3(int type3) {
        this.type3 = type3;
    }
}
