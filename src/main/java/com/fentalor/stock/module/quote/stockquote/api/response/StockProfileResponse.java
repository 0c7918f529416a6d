/*
 * Holds a company-profile payload that Gson builds from JSON: one ProfileBean with company and
 * industry fields, two lists of MainBusinessBean read from the "maincompbus" and "maincomparea"
 * keys, and a list of TopTenShareholdersBean. Gson matches JSON keys through the SerializedName
 * annotations, so Java field names can change freely but the annotation strings must match the
 * server keys. Keys missing from the JSON leave objects and lists null and numeric fields at zero,
 * so callers must check before use. Gson writes the fields directly, and the setters are for code
 * that builds or edits instances by hand.
 */
package com.fentalor.stock.module.quote.stockquote.api.response;

import androidx.annotation.Keep;

import com.yx.basic.model.http.api.ashare.response.BusinessEntry;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class StockProfileResponse {


    @SerializedName("profile")
    private ProfileBean mProfile;
    /**
     * The same MainBusinessBean type is used for this list and for mMainCompArea below, and only
     * their JSON keys tell the two apart.
     */
    @SerializedName("maincompbus")
    private List<MainBusinessBean> mMainCompBuss;
    @SerializedName("maincomparea")
    private List<MainBusinessBean> mMainCompArea;
    /**
     * List fields stay null when their key is absent, and Gson keeps the JSON array order, so
     * index 0 is the first shareholder the server sent.
     */
    @SerializedName("toptenshareholders")
    private List<TopTenShareholdersBean> mTopTenShareholders;

    public List<MainBusinessBean> getMainCompArea() {
        return mMainCompArea;
    }

    public List<MainBusinessBean> getMainCompBuss() {
        return mMainCompBuss;
    }

    public ProfileBean getProfile() {
        return mProfile;
    }

    public List<TopTenShareholdersBean> getTopTenShareholders() {
        return mTopTenShareholders;
    }

    public void setMainCompArea(List<MainBusinessBean> mainCompArea) {
        this.mMainCompArea = mainCompArea;
    }

    public void setMainCompBuss(List<MainBusinessBean> mainCompBuss) {
        this.mMainCompBuss = mainCompBuss;
    }

    public void setProfile(ProfileBean profile) {
        this.mProfile = profile;
    }

    public void setTopTenShareholders(List<TopTenShareholdersBean> topTenShareholders) {
        this.mTopTenShareholders = topTenShareholders;
    }




    /**
     * The Java names do not always echo the JSON keys: for example mPlatCode is filled from
     * "industry_code_yx" and mIndustryName from "industry_desc". Search by the annotation string
     * when tracing a server field.
     */
    @Keep
    public static class ProfileBean {



        @SerializedName("secu_code")
        private String mStockCode;

        @SerializedName("company_name")
        private String mCompanyName;

        @SerializedName("company_eng_name")
        private String mCompanyEngName;

        @SerializedName("company_brief_text")
        private String mCompanyBrief;

        @SerializedName("industry")
        private String mIndustry;

        @SerializedName("industry_desc")
        private String mIndustryName;

        @SerializedName("industry_code_yx")
        private String mPlatCode;

        @SerializedName("industry_code")
        private String mIndustryCode;

        /**
         * Read as a double, so a missing "pctchng" key leaves 0.0, which cannot be told apart from
         * a real zero value.
         */
        @SerializedName("pctchng")
        private double mChg;

        @SerializedName("chairman")
        private String mCompanyChairman;

        @SerializedName("main_business")
        private String mMainBusiness;

        /**
         * Kept as the raw int from the server, and isSubNew() turns it into a boolean.
         */
        @SerializedName("is_sub_new")
        private int mIsSubNew;

        @SerializedName("list_date")
        private String mLaunchDate;

        public double getChg() {
            return mChg;
        }

        public String getCompanyBrief() {
            return mCompanyBrief;
        }

        public String getCompanyChairman() {
            return mCompanyChairman;
        }

        public String getCompanyEngName() {
            return mCompanyEngName;
        }

        public String getCompanyName() {
            return mCompanyName;
        }

        public String getIndustry() {
            return mIndustry;
        }

        public String getIndustryCode() {
            return mIndustryCode;
        }

        public String getIndustryName() {
            return mIndustryName;
        }

        public int getIsSubNew() {
            return mIsSubNew;
        }

        public String getLaunchDate() {
            return mLaunchDate;
        }

        public String getMainBusiness() {
            return mMainBusiness;
        }

        public String getPlatCode() {
            return mPlatCode;
        }

        public String getStockCode() {
            return mStockCode;
        }

        /**
         * True only for exactly 1, so a value of 0, 2 or -1 returns false, and so does a missing
         * key, which leaves 0.
         */
        public  boolean isSubNew(){
            return  mIsSubNew == 1;
        }

        public void setChg(double chg) {
            this.mChg = chg;
        }

        public void setCompanyBrief(String companyBrief) {
            this.mCompanyBrief = companyBrief;
        }

        public void setCompanyChairman(String companyChairman) {
            this.mCompanyChairman = companyChairman;
        }

        public void setCompanyEngName(String companyEngName) {
            this.mCompanyEngName = companyEngName;
        }

        public void setCompanyName(String companyName) {
            this.mCompanyName = companyName;
        }

        public void setIndustry(String industry) {
            this.mIndustry = industry;
        }

        public void setIndustryCode(String industryCode) {
            this.mIndustryCode = industryCode;
        }

        public void setIndustryName(String industryName) {
            this.mIndustryName = industryName;
        }

        public void setIsSubNew(int isSubNew) {
            this.mIsSubNew = isSubNew;
        }

        public void setLaunchDate(String launchDate) {
            this.mLaunchDate = launchDate;
        }

        public void setMainBusiness(String mainBusiness) {
            this.mMainBusiness = mainBusiness;
        }

        public void setPlatCode(String platCode) {
            this.mPlatCode = platCode;
        }

        public void setStockCode(String stockCode) {
            this.mStockCode = stockCode;
        }
    }


    /**
     * Extends BusinessEntry and overrides its income, major-business and proportion accessors, so
     * code written against BusinessEntry reads these Gson-filled fields. The year, month and
     * currency fields belong only to this subclass.
     */
    @Keep
    public static class MainBusinessBean extends BusinessEntry{


        @SerializedName("year")
        private int mYear;

        @SerializedName("month")
        private int mMonth;

        /**
         * The currency int from "trading_curr_unit" and the name from "trading_curr_name" are
         * stored as sent, and nothing here maps one to the other.
         */
        @SerializedName("trading_curr_unit")
        private int mCurrencyType;

        @SerializedName("trading_curr_name")
        private String mCurrencyName;

        @SerializedName("main_business")
        private String mMajorBusiness;

        @SerializedName("operating_income")
        private double mBusinessIncome;

        /**
         * Stored as a float, unlike the double income, so it holds about seven significant digits.
         */
        @SerializedName("proportion")
        private float mProportion;


        /**
         * Overrides the BusinessEntry accessor, so callers holding the base type get the
         * "operating_income" value.
         */
        @Override
        public double getBusinessIncome() {
            return mBusinessIncome;
        }

        public String getCurrencyName() {
            return mCurrencyName;
        }

        public int getCurrencyType() {
            return mCurrencyType;
        }

        @Override
        public String getMajorBusiness() {
            return mMajorBusiness;
        }

        public int getMonth() {
            return mMonth;
        }

        @Override
        public float getProportion() {
            return mProportion;
        }

        public int getYear() {
            return mYear;
        }

        @Override
        public void setBusinessIncome(double businessIncome) {
            this.mBusinessIncome = businessIncome;
        }

        public void setCurrencyName(String currencyName) {
            this.mCurrencyName = currencyName;
        }

        public void setCurrencyType(int currencyType) {
            this.mCurrencyType = currencyType;
        }

        @Override
        public void setMajorBusiness(String majorBusiness) {
            this.mMajorBusiness = majorBusiness;
        }

        public void setMonth(int month) {
            this.mMonth = month;
        }

        @Override
        public void setProportion(float proportion) {
            this.mProportion = proportion;
        }

        public void setYear(int year) {
            this.mYear = year;
        }
    }


    /**
     * One shareholder row from the "toptenshareholders" array. Its "proportion" key shares a name
     * with MainBusinessBean's but is a separate field in a separate class.
     */
    @Keep
    public static class TopTenShareholdersBean {


        @SerializedName("investor")
        private String mInvestor;

        /**
         * Change and volume are doubles, so share counts stay exact as whole numbers up to 2^53,
         * and a missing key reads as 0.0.
         */
        @SerializedName("shareholding_change")
        private double mOwnershipChange;

        @SerializedName("held_shares_volume")
        private double mOwnershipNumber;

        @SerializedName("proportion")
        private float mProportion;

        /**
         * The numeric hold type and its text description come from separate keys and are stored
         * independently, so either can be present without the other.
         */
        @SerializedName("hold_type")
        private int mHoldType;

        @SerializedName("hold_type_desc")
        private String mHoldTyeDesc;

        @SerializedName("stock_type")
        private int mStockType;

        @SerializedName("info_source")
        private String mInfoSource;


        public String getHoldTyeDesc() {
            return mHoldTyeDesc;
        }

        public int getHoldType() {
            return mHoldType;
        }

        public String getInfoSource() {
            return mInfoSource;
        }

        public String getInvestor() {
            return mInvestor;
        }

        public double getOwnershipChange() {
            return mOwnershipChange;
        }

        public double getOwnershipNumber() {
            return mOwnershipNumber;
        }

        
        public float getProportion() {
            return mProportion;
        }

        public int getStockType() {
            return mStockType;
        }

        public void setHoldTyeDesc(String holdTyeDesc) {
            this.mHoldTyeDesc = holdTyeDesc;
        }

        public void setHoldType(int holdType) {
            this.mHoldType = holdType;
        }

        public void setInfoSource(String infoSource) {
            this.mInfoSource = infoSource;
        }

        public void setInvestor(String investor) {
            this.mInvestor = investor;
        }

        public void setOwnershipChange(double ownershipChange) {
            this.mOwnershipChange = ownershipChange;
        }

        public void setOwnershipNumber(double ownershipNumber) {
            this.mOwnershipNumber = ownershipNumber;
        }

        public void setProportion(float proportion) {
            this.mProportion = proportion;
        }

        public void setStockType(int stockType) {
            this.mStockType = stockType;
        }
    }
}
