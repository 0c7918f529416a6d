/*
 * Carries one ECM offer from the order-info response into the ordering page, together with the
 * page's own inputs. All fields but two have only getters, so they can take values only through
 * reflection-based deserialization. avaiableUseMoney and subMoney have setters and hold what the
 * page adds on top of the server data. The class and both nested types are Serializable, so the
 * offer, its link and its letters can be written out as one object graph.
 */
package com.fentalor.stock.module.quote.api.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * An ECM (international placing) offer as ordered (ecm-order-info): its stock, least and step
 * amounts and quantities, top price, fee, agreement letters; available money and the typed amount
 * are set by the page.
 */
@Keep
public class EcmInfo implements Serializable {
    private String ecmId;
    private String stockCode;
    private String stockName;
    private String listExchanges;
    private int exchangeType;
    private int moneyType;
    private String defineName;
    private double priceMax;
    private double leastAmount;
    private double incrementalAmount;
    private double leastQuantity;
    private double incrementalQuantity;
    private double ecmFee;
    private String ecmFeeOriginal;
    private String kindlyReminder;
    private String prospectusLink;
    /**
     * EcmAppLinkDto has to stay Serializable, because default serialization writes this field too;
     * a non-serializable value here would make writing the EcmInfo throw NotSerializableException.
     */
    private EcmAppLinkDto ecmAppLinkDto;
    /**
     * The same holds for the letters: each EcmLetter is written along with the list, so that type
     * must remain Serializable as well.
     */
    private List<EcmLetter> ecmLetterList;
    /**
     * This double reads 0 until setAvaiableUseMoney is called.
     */
    private double avaiableUseMoney;
    /**
     * Kept as a String, the typed amount stays exactly as entered, and it is null until
     * setSubMoney runs.
     */
    private String subMoney;

    public String getEcmId() {
        return ecmId;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public String getListExchanges() {
        return listExchanges;
    }

    public int getExchangeType() {
        return exchangeType;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public String getDefineName() {
        return defineName;
    }

    public double getPriceMax() {
        return priceMax;
    }

    public double getLeastAmount() {
        return leastAmount;
    }

    public double getIncrementalAmount() {
        return incrementalAmount;
    }

    public double getLeastQuantity() {
        return leastQuantity;
    }

    public double getIncrementalQuantity() {
        return incrementalQuantity;
    }

    public double getEcmFee() {
        return ecmFee;
    }

    public String getEcmFeeOriginal() {
        return ecmFeeOriginal;
    }

    public String getKindlyReminder() {
        return kindlyReminder;
    }

    public String getProspectusLink() {
        return prospectusLink;
    }

    public EcmAppLinkDto getEcmAppLinkDto() {
        return ecmAppLinkDto;
    }

    public List<EcmLetter> getEcmLetterList() {
        return ecmLetterList;
    }

    public double getAvaiableUseMoney() {
        return avaiableUseMoney;
    }

    public void setAvaiableUseMoney(double avaiableUseMoney) {
        this.avaiableUseMoney = avaiableUseMoney;
    }

    public String getSubMoney() {
        return subMoney;
    }

    public void setSubMoney(String subMoney) {
        this.subMoney = subMoney;
    }

    @Keep
    public static class EcmAppLinkDto implements Serializable {
        private String name;
        private String link;

        public String getName() {
            return name;
        }

        public String getLink() {
            return link;
        }
    }

    @Keep
    public static class EcmLetter implements Serializable {
        private String placeLetterName;
        private String placeLetterUrl;

        public String getPlaceLetterName() {
            return placeLetterName;
        }

        /**
         * The letter name is the only field of a letter with a setter; the URL comes only from
         * deserialization.
         */
        public void setPlaceLetterName(String placeLetterName) {
            this.placeLetterName = placeLetterName;
        }

        public String getPlaceLetterUrl() {
            return placeLetterUrl;
        }
    }
}
