/*
 * Holds company profile data that Gson fills from JSON: one root object with a profile block, a
 * holder block and three lists, one of conception rows and two of main-business rows. Each field
 * is bound by its @SerializedName key, so the JSON keys, not the Java names, decide what gets
 * filled. @Keep stops code shrinking from removing or renaming the classes and members that
 * reflection needs. MainBusinessBean fulfils BusinessEntry, so its rows can be passed to code that
 * only knows that abstract view. No method here validates or converts data; readers get whatever
 * the parse produced.
 */
package com.yx.basic.model.http.api.ashare.response;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Root of the parse. A key missing from the JSON leaves its field null, so each getter here may
 * return null and callers must check before dereferencing.
 */
@Keep
public class AshareProfileResponse {
    @SerializedName("profile")
    private ProfileBean mProfile;

    /**
     * The list instance is the one Gson built, and the getter hands out that same reference, so
     * changes made through it are seen by every other holder of this response.
     */
    @SerializedName("conception")
    private List<ConceptionBean> mConception;
    /**
     * This list and mMaincomparea use the same row type, MainBusinessBean, so which breakdown a
     * row belongs to is known from the list it was read into, not from the type.
     */
    @SerializedName("maincompbus")
    private List<MainBusinessBean> mMaincompbus;

    @SerializedName("maincomparea")
    private List<MainBusinessBean> mMaincomparea;

    /**
     * A single object rather than a list, so the JSON carries one set of holder figures per
     * response.
     */
    @SerializedName("holder")
    private HolderBean mHolder;

    public List<ConceptionBean> getConception() {
        return mConception;
    }

    public HolderBean getHolder() {
        return mHolder;
    }

    public List<MainBusinessBean> getMaincomparea() {
        return mMaincomparea;
    }

    public List<MainBusinessBean> getMaincompbus() {
        return mMaincompbus;
    }

    public ProfileBean getProfile() {
        return mProfile;
    }

    public void setConception(List<ConceptionBean> conception) {
        mConception = conception;
    }

    public void setHolder(HolderBean holder) {
        mHolder = holder;
    }

    public void setMaincomparea(List<MainBusinessBean> maincomparea) {
        mMaincomparea = maincomparea;
    }

    public void setMaincompbus(List<MainBusinessBean> maincompbus) {
        mMaincompbus = maincompbus;
    }

    public void setProfile(ProfileBean profile) {
        mProfile = profile;
    }

    /**
     * One concept entry: two codes, a name and a change value.
     */
    @Keep
    public static class ConceptionBean {
        /**
         * Read from a key separate from conception_code, so the two codes can differ; neither is
         * derived from the other, and mapping code must keep both.
         */
        @SerializedName("conception_code_yx")
        private String mPlatCode;

        @SerializedName("conception_code")
        private String mConceptionCode;

        @SerializedName("conception_name")
        private String mConceptionName;

        /**
         * Primitive double, so a missing key leaves 0.0, which cannot be told apart from a real
         * zero change.
         */
        @SerializedName("conception_pctchng")
        private double mConceptionPctchng;

        public String getConceptionCode() {
            return mConceptionCode;
        }

        public String getConceptionName() {
            return mConceptionName;
        }

        public double getConceptionPctchng() {
            return mConceptionPctchng;
        }

        public String getPlatCode() {
            return mPlatCode;
        }

        public void setConceptionCode(String conceptionCode) {
            mConceptionCode = conceptionCode;
        }

        public void setConceptionName(String conceptionName) {
            mConceptionName = conceptionName;
        }

        public void setConceptionPctchng(double conceptionPctchng) {
            mConceptionPctchng = conceptionPctchng;
        }

        public void setPlatCode(String platCode) {
            mPlatCode = platCode;
        }
    }

    /**
     * Holder statistics. Every numeric field is primitive, so an absent key yields 0 rather than
     * null, and a zero cannot be told apart from no data.
     */
    @Keep
    public static class HolderBean {
        /**
         * Declared int, so holder_num must fit in int range (up to 2147483647); a larger JSON
         * number makes Gson fail the whole parse.
         */
        @SerializedName("holder_num")
        private int mHolderNum;

        @SerializedName("holding_each")
        private double mHoldingEach;

        @SerializedName("top_share_holder_name")
        private String mTopShareHolderName;

        @SerializedName("top_share_holding_rate")
        private float mTopShareHoldingRate;

        /**
         * The count fields are long, so values above int range parse without overflow.
         */
        @SerializedName("share_holding_count")
        private long mShareHoldingCount;

        /**
         * Rates are float, so they keep about seven significant digits; the doubles in this class
         * keep more.
         */
        @SerializedName("share_holding_rate")
        private float mShareHoldingRate;

        @SerializedName("float_holding_count")
        private long mFloatHoldingCount;

        @SerializedName("float_holding_rate")
        private float mFloatHoldingRate;

        @SerializedName("organ_holding_count")
        private long mOrganHoldingCount;

        @SerializedName("organ_holding_rate")
        private float mOrganHoldingRate;

        /**
         * Parsed as double, so fractional values are kept as sent.
         */
        @SerializedName("pledge_num")
        private double mPledgeNum;

        public long getFloatHoldingCount() {
            return mFloatHoldingCount;
        }

        public float getFloatHoldingRate() {
            return mFloatHoldingRate;
        }

        public int getHolderNum() {
            return mHolderNum;
        }

        public double getHoldingEach() {
            return mHoldingEach;
        }

        public long getOrganHoldingCount() {
            return mOrganHoldingCount;
        }

        public float getOrganHoldingRate() {
            return mOrganHoldingRate;
        }

        public double getPledgeNum() {
            return mPledgeNum;
        }

        public long getShareHoldingCount() {
            return mShareHoldingCount;
        }

        public float getShareHoldingRate() {
            return mShareHoldingRate;
        }

        public String getTopShareHolderName() {
            return mTopShareHolderName;
        }

        public float getTopShareHoldingRate() {
            return mTopShareHoldingRate;
        }

        public void setFloatHoldingCount(long floatHoldingCount) {
            mFloatHoldingCount = floatHoldingCount;
        }

        public void setFloatHoldingRate(float floatHoldingRate) {
            mFloatHoldingRate = floatHoldingRate;
        }

        public void setHolderNum(int holderNum) {
            mHolderNum = holderNum;
        }

        public void setHoldingEach(double holdingEach) {
            mHoldingEach = holdingEach;
        }

        public void setOrganHoldingCount(long organHoldingCount) {
            mOrganHoldingCount = organHoldingCount;
        }

        public void setOrganHoldingRate(float organHoldingRate) {
            mOrganHoldingRate = organHoldingRate;
        }

        public void setPledgeNum(double pledgeNum) {
            mPledgeNum = pledgeNum;
        }

        public void setShareHoldingCount(long shareHoldingCount) {
            mShareHoldingCount = shareHoldingCount;
        }

        public void setShareHoldingRate(float shareHoldingRate) {
            mShareHoldingRate = shareHoldingRate;
        }

        public void setTopShareHolderName(String topShareHolderName) {
            mTopShareHolderName = topShareHolderName;
        }

        public void setTopShareHoldingRate(float topShareHoldingRate) {
            mTopShareHoldingRate = topShareHoldingRate;
        }
    }

    /**
     * One row of a main-business breakdown. It fulfils BusinessEntry by aliasing its own fields
     * rather than adding new ones, so the abstract view and the concrete getters share storage.
     */
    @Keep
    public static class MainBusinessBean extends BusinessEntry{
        @SerializedName("classification")
        private String mClassification;
        /**
         * Each row carries its own currency key, separate from the one on ProfileBean.
         */
        @SerializedName("crncy_code")
        private String mCrncyCode;
        @SerializedName("business_income")
        private double mBusinessIncome;
        @SerializedName("business_profit")
        private double mBusinessProfit;
        @SerializedName("business_cost")
        private double mBusinessCost;
        /**
         * Backs both getBusinessIncomeRate and getProportion, so a write through either setter is
         * seen by both getters.
         */
        @SerializedName("business_income_rate")
        private float mBusinessIncomeRate;
        @SerializedName("business_profit_rate")
        private float mBusinessProfitRate;
        @SerializedName("business_cost_rate")
        private float mBusinessCostRate;
        @SerializedName("business_income_rate_yoy")
        private float mBusinessIncomeRateYoy;
        @SerializedName("business_profit_rate_yoy")
        private float mBusinessProfitRateYoy;
        @SerializedName("business_cost_rate_yoy")
        private float mBusinessCostRateYoy;
        /**
         * Kept as the raw JSON string; nothing here parses or checks its format.
         */
        @SerializedName("report_period")
        private String mReportPeriod;
        /**
         * Backs both getMainBusiness and getMajorBusiness.
         */
        @SerializedName("main_business")
        private String mMainBusiness;

        public double getBusinessCost() {
            return mBusinessCost;
        }

        public float getBusinessCostRate() {
            return mBusinessCostRate;
        }

        public float getBusinessCostRateYoy() {
            return mBusinessCostRateYoy;
        }

        /**
         * Part of BusinessEntry: generic entry code reads this same mBusinessIncome value.
         */
        @Override
        public double getBusinessIncome() {
            return mBusinessIncome;
        }

        public float getBusinessIncomeRate() {
            return mBusinessIncomeRate;
        }

        public float getBusinessIncomeRateYoy() {
            return mBusinessIncomeRateYoy;
        }

        public double getBusinessProfit() {
            return mBusinessProfit;
        }

        public float getBusinessProfitRate() {
            return mBusinessProfitRate;
        }

        public float getBusinessProfitRateYoy() {
            return mBusinessProfitRateYoy;
        }

        public String getClassification() {
            return mClassification;
        }

        public String getCrncyCode() {
            return mCrncyCode;
        }

        public String getMainBusiness() {
            return mMainBusiness;
        }

        /**
         * The abstract major-business text is the main_business value, so for any row this and
         * getMainBusiness return the same string.
         */
        @Override
        public String getMajorBusiness() {
            return mMainBusiness;
        }

        /**
         * The abstract proportion is the income rate: a row parsed with business_income_rate 0.35
         * reports a proportion of 0.35. Cost and profit rates play no part.
         */
        @Override
        public float getProportion() {
            return mBusinessIncomeRate;
        }

        public String getReportPeriod() {
            return mReportPeriod;
        }

        public void setBusinessCost(double businessCost) {
            mBusinessCost = businessCost;
        }

        public void setBusinessCostRate(float businessCostRate) {
            mBusinessCostRate = businessCostRate;
        }

        public void setBusinessCostRateYoy(float businessCostRateYoy) {
            mBusinessCostRateYoy = businessCostRateYoy;
        }

        /**
         * Writes the same field that getBusinessIncome reads through either the concrete or the
         * abstract type.
         */
        @Override
        public void setBusinessIncome(double businessIncome) {
            mBusinessIncome = businessIncome;
        }

        public void setBusinessIncomeRate(float businessIncomeRate) {
            mBusinessIncomeRate = businessIncomeRate;
        }

        public void setBusinessIncomeRateYoy(float businessIncomeRateYoy) {
            mBusinessIncomeRateYoy = businessIncomeRateYoy;
        }

        public void setBusinessProfit(double businessProfit) {
            mBusinessProfit = businessProfit;
        }

        public void setBusinessProfitRate(float businessProfitRate) {
            mBusinessProfitRate = businessProfitRate;
        }

        public void setBusinessProfitRateYoy(float businessProfitRateYoy) {
            mBusinessProfitRateYoy = businessProfitRateYoy;
        }

        public void setClassification(String classification) {
            mClassification = classification;
        }

        public void setCrncyCode(String crncyCode) {
            mCrncyCode = crncyCode;
        }

        public void setMainBusiness(String mainBusiness) {
            mMainBusiness = mainBusiness;
        }

        /**
         * Writes the same field as setMainBusiness, so whichever of the two runs last decides the
         * value.
         */
        @Override
        public void setMajorBusiness(String majorBusiness) {
            mMainBusiness = majorBusiness;
        }

        /**
         * Overwrites mBusinessIncomeRate: after setProportion(0.4f), getBusinessIncomeRate() also
         * returns 0.4f, so setting a proportion replaces the parsed income rate.
         */
        @Override
        public void setProportion(float proportion) {
            mBusinessIncomeRate = proportion;
        }

        public void setReportPeriod(String reportPeriod) {
            mReportPeriod = reportPeriod;
        }
    }

    /**
     * Company identity and description block. All fields are strings except mIndustryPctchng, so
     * missing keys give null strings and a 0 change.
     */
    @Keep
    public static class ProfileBean {
        @SerializedName("comp_id")
        private String mCompId;

        @SerializedName("comp_name")
        private String mCompName;

        /**
         * Belongs to the profile only; main-business rows carry their own crncy_code.
         */
        @SerializedName("crncy_code")
        private String mCrncyCode;

        /**
         * Read from a key separate from industry_code, so the two codes can differ and neither can
         * be derived from the other.
         */
        @SerializedName("industry_code_yx")
        private String mPlatCode;

        @SerializedName("industry_code")
        private String mIndustryCode;

        @SerializedName("industry_name")
        private String mIndustryName;

        /**
         * Parsed as float, while the change on ConceptionBean is a double, so the two change
         * values carry different precision.
         */
        @SerializedName("industry_pctchng")
        private float mIndustryPctchng;
        /**
         * mUniqueSecuCode, mWindCode and mSecuCode come from three separate keys and are kept side
         * by side; nothing here derives one from another.
         */
        @SerializedName("unique_secu_code")
        private String mUniqueSecuCode;
        @SerializedName("wind_code")
        private String mWindCode;
        @SerializedName("secu_code")
        private String mSecuCode;
        @SerializedName("comp_sname")
        private String mCompSname;
        @SerializedName("chairman")
        private String mChairman;
        /**
         * Kept as the raw string from the JSON; no date parsing happens here.
         */
        @SerializedName("listed_date")
        private String mListedDate;
        @SerializedName("comp_brief")
        private String mCompBrief;
        @SerializedName("report_period")
        private String mReportPeriod;
        /**
         * Same key name as on MainBusinessBean, but read from the profile object, so it holds the
         * profile's own value, independent of any row.
         */
        @SerializedName("main_business")
        private String mMainBusiness;

        public String getChairman() {
            return mChairman;
        }

        public String getCompBrief() {
            return mCompBrief;
        }

        public String getCompId() {
            return mCompId;
        }

        public String getCompName() {
            return mCompName;
        }

        public String getCompSname() {
            return mCompSname;
        }

        public String getCrncyCode() {
            return mCrncyCode;
        }

        public String getIndustryCode() {
            return mIndustryCode;
        }

        public String getIndustryName() {
            return mIndustryName;
        }

        public float getIndustryPctchng() {
            return mIndustryPctchng;
        }

        public String getListedDate() {
            return mListedDate;
        }

        public String getMainBusiness() {
            return mMainBusiness;
        }

        public String getPlatCode() {
            return mPlatCode;
        }

        public String getReportPeriod() {
            return mReportPeriod;
        }

        public String getSecuCode() {
            return mSecuCode;
        }

        public String getUniqueSecuCode() {
            return mUniqueSecuCode;
        }

        public String getWindCode() {
            return mWindCode;
        }

        public void setChairman(String chairman) {
            mChairman = chairman;
        }

        public void setCompBrief(String compBrief) {
            mCompBrief = compBrief;
        }

        public void setCompId(String compId) {
            mCompId = compId;
        }

        public void setCompName(String compName) {
            mCompName = compName;
        }

        public void setCompSname(String compSname) {
            mCompSname = compSname;
        }

        public void setCrncyCode(String crncyCode) {
            mCrncyCode = crncyCode;
        }

        public void setIndustryCode(String industryCode) {
            mIndustryCode = industryCode;
        }

        public void setIndustryName(String industryName) {
            mIndustryName = industryName;
        }

        public void setIndustryPctchng(float industryPctchng) {
            mIndustryPctchng = industryPctchng;
        }

        public void setListedDate(String listedDate) {
            mListedDate = listedDate;
        }

        public void setMainBusiness(String mainBusiness) {
            mMainBusiness = mainBusiness;
        }

        public void setPlatCode(String platCode) {
            mPlatCode = platCode;
        }

        public void setReportPeriod(String reportPeriod) {
            mReportPeriod = reportPeriod;
        }

        public void setSecuCode(String secuCode) {
            mSecuCode = secuCode;
        }

        public void setUniqueSecuCode(String uniqueSecuCode) {
            mUniqueSecuCode = uniqueSecuCode;
        }

        public void setWindCode(String windCode) {
            mWindCode = windCode;
        }
    }
}
