/*
 * Holds one stored chart drawing: the stock's code and market, the int fields kLineType and
 * drawType, the drawing's config and points as raw JSON strings, its text and a uuid. Getters and
 * setters pass values straight through with no parsing or checks, so the JSON strings are only as
 * valid as what callers store.
 */
package com.fentalor.stock.module.quote.view.drawLine.db;

/**
 * A drawing on a stock's chart, one row of DRAW_DB (DrawDataManager): its config and points as JSON.
 */
public class DrawDb {

    /**
     * Boxed Long, so it can be null, unlike the int fields, which start at 0.
     */
    private Long id;
    private String code;
    private String market;
    private int kLineType;
    private int drawType;
    private String drawConfigJson;
    private String pointJson;
    private String drawText;
    private String uuid;

    /**
     * Takes every column in field order and stores each argument as given.
     */
    public DrawDb(Long id, String code, String market, int kLineType, int drawType, String drawConfigJson, String pointJson, String drawText, String uuid) {
        this.id = id;
        this.code = code;
        this.market = market;
        this.kLineType = kLineType;
        this.drawType = drawType;
        this.drawConfigJson = drawConfigJson;
        this.pointJson = pointJson;
        this.drawText = drawText;
        this.uuid = uuid;
    }

    /**
     * Leaves every reference field null and kLineType and drawType at 0 until the setters run.
     */
    public DrawDb() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public int getKLineType() {
        return kLineType;
    }

    public void setKLineType(int kLineType) {
        this.kLineType = kLineType;
    }

    public int getDrawType() {
        return drawType;
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    public String getDrawConfigJson() {
        return drawConfigJson;
    }

    public void setDrawConfigJson(String drawConfigJson) {
        this.drawConfigJson = drawConfigJson;
    }

    public String getPointJson() {
        return pointJson;
    }

    public void setPointJson(String pointJson) {
        this.pointJson = pointJson;
    }

    public String getDrawText() {
        return drawText;
    }

    public void setDrawText(String drawText) {
        this.drawText = drawText;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
