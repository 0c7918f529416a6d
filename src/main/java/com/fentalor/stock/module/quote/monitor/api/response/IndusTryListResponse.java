package com.fentalor.stock.module.quote.monitor.api.response;

import androidx.annotation.Keep;

import com.fentalor.stock.module.quote.monitor.api.bean.IndustryLang;
import com.google.gson.annotations.SerializedName;
import com.yx.basic.util.LanguagePrefs;

/**
 * Industries of the three markets with their stock counts, in simplified Chinese, traditional
 * Chinese and English (/news-basicinfo/api/v1/industrycategory/stocknum).
 */
@Keep
public class IndusTryListResponse {
    @SerializedName("cn")
    private IndustryLang cn;
    @SerializedName("tc")
    private IndustryLang tc;
    @SerializedName("en")
    private IndustryLang en;

    public IndustryLang getCn() {
        return cn;
    }

    public IndustryLang getTc() {
        return tc;
    }

    public IndustryLang getEn() {
        return en;
    }

    /** Language 1 simplified Chinese, 2 traditional Chinese, 3 English (GlobalConfig.getLogLevel()). */
    public IndustryLang getIndustryLangByLangType(int langType) {
        switch (langType) {
            case LanguagePrefs.LANG_TYPE_ZH_TW:
                return tc;
            case LanguagePrefs.LANG_TYPE_EN:
                return en;
            default:
                return cn;
        }
    }
}
