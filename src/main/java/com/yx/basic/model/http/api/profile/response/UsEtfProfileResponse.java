/*
 * Holds a US ETF profile in three parts: a basicInfo block, a list of holding rows and a list of
 * holding-change rows. The two row types are nested here and are also used by
 * EtfCompositionResponse and EtfCompositionChangeResponse. Changing either row type therefore
 * changes those paged responses too. All fields are private, with getters only.
 */
package com.yx.basic.model.http.api.profile.response;

import java.util.List;

public class UsEtfProfileResponse {
    private BasicInfoBean basicInfo;
    private List<ElementChangeInfoBean> elementChangeInfo;
    private List<ElementInfoBean> elementInfo;

    public BasicInfoBean getBasicInfo() {
        return basicInfo;
    }

    public List<ElementChangeInfoBean> getElementChangeInfo() {
        return elementChangeInfo;
    }

    public List<ElementInfoBean> getElementInfo() {
        return elementInfo;
    }

    public static class BasicInfoBean {
        private String etfName;
        private String custodian;
        private String etfIntroduction;
        private String publisher;
        private String issueDate;
        private String endOfFiscalYear;
        /**
         * leverage is a float, which keeps about seven significant digits, so 1.23456789 is held
         * as about 1.2345679.
         */
        private float leverage;
        private String rateFrequency;

        public String getEtfName() {
            return etfName;
        }

        public String getCustodian() {
            return custodian;
        }

        public String getEtfIntroduction() {
            return etfIntroduction;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getIssueDate() {
            return issueDate;
        }

        public String getEndOfFiscalYear() {
            return endOfFiscalYear;
        }

        public float getLeverage() {
            return leverage;
        }

        public String getRateFrequency() {
            return rateFrequency;
        }
    }

    public static class ElementInfoBean {
        private String secuCodeElement;
        private String secuElement;
        private String uniqueSecuCodeElement;
        /**
         * This is a float as well. isExist() reads the boolean field named isExist, which stays
         * false when never filled.
         */
        private float investmentRationElement;
        private boolean isExist;

        public String getSecuCodeElement() {
            return secuCodeElement;
        }

        public String getSecuElement() {
            return secuElement;
        }

        public String getUniqueSecuCodeElement() {
            return uniqueSecuCodeElement;
        }

        public float getInvestmentRationElement() {
            return investmentRationElement;
        }

        public boolean isExist() {
            return isExist;
        }
    }

    public static class ElementChangeInfoBean {
        private String dateChanged;
        /**
         * secuCodeElement is the only field that the holding and holding-change row types share.
         */
        private String secuCodeElement;
        /**
         * holderChanged and holder are doubles that stay 0 when never filled, so a real zero
         * cannot be told from a missing value.
         */
        private double holderChanged;
        private double holder;

        public String getDateChanged() {
            return dateChanged;
        }

        public String getSecuCodeElement() {
            return secuCodeElement;
        }

        public double getHolderChanged() {
            return holderChanged;
        }

        public double getHolder() {
            return holder;
        }
    }
}
