/*
 * Persists news lists, their language types and an industry list response as strings in one lazily
 * created key-value store. Save methods turn beans into JSON with the shared Gson instance. Most
 * getters return the raw JSON string for the caller to parse, while getIndustryList parses its
 * entry itself. Recommend flash lists are kept per language under separate keys, whereas recommend
 * and optional news keep one list with its language type stored beside it.
 */
package com.fentalor.stock.cache;

import android.text.TextUtils;

import com.fentalor.stock.module.information.api.bean.NewsBean;
import com.fentalor.stock.module.information.api.bean.NewsFlash;
import com.fentalor.stock.module.quote.monitor.api.response.IndusTryListResponse;
import com.fentalor.stock.module.quote.view.db.KlineSettingsPrefs;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.KvStore;

import java.util.List;

public class NewsCache {
    /**
     * Volatile so that a store created by one thread is seen fully built by threads that read it
     * without taking the lock.
     */
    private static volatile KvStore cache;


    //保存推荐新闻及其语言类型
    public static void saveRecommendNews(List<NewsBean> newsBeanList, int langType) {
        // The list and its language type are written by two separate puts, so pairing
        // getRecommendNews with getRecommendLangType depends on both writes having completed.
        getCache().putString2(KEY_RECOMMEND_ID,
                SingleManager.getGson().toJson(newsBeanList));
        getCache().putInt2(KEY_RECOMMEND_LANG_TYPE, langType);
    }

    public static String getOptionalNews() {
        return getCache().getString(KEY_OPTIONAL_ID);
    }

    public static void saveRecommendFlash(List<NewsBean> newsBeanList, int langType) {
        // Each language gets its own key, e.g. langType 2 gives news_recommend_flash_id_2, so
        // saving one language never overwrites another.
        String key = KEY_RECOMMEND_FLASH + "_" + langType;
        getCache().putString2(key,
                SingleManager.getGson().toJson(newsBeanList));
    }

    public static String getRecommendFlash(int langType) {
        String key = KEY_RECOMMEND_FLASH + "_" + langType;
        return getCache().getString(key);
    }

    public static void saveIndustryList(IndusTryListResponse indusTryListResponse) {
        getCache().putString2(KEY_INDUSTRY_LIST,
                SingleManager.getGson().toJson(indusTryListResponse));
    }

    //获取缓存的自选新闻语言类型
    public static int getOptionalLangType() {
        // Returns 0 when no optional news language type has been stored yet.
        return getCache().getIntWithDefault(KEY_OPTIONAL_LANG_TYPE, 0);
    }

    /**
     * Double-checked lazy creation: the unlocked check skips locking once the store exists, and
     * the second check inside the lock stops two threads from both creating it. The lock is the
     * KlineSettingsPrefs class monitor, so creation is serialized with any other code locking on
     * that class.
     */
    private static KvStore getCache() {
        if (cache == null) {
            synchronized (KlineSettingsPrefs.class) {
                if (cache == null) {
                    cache = new KvStore("cache_yxzq");
                }
            }
        }
        return cache;
    }

    public static String getBannerNews() {
        return getCache().getString(KEY_BANNER_ID);
    }

    public static void saveOptionalNews(List<NewsBean> newsBeanList, int langType) {
        getCache().putString2(KEY_OPTIONAL_ID,
                SingleManager.getGson().toJson(newsBeanList));
        getCache().putInt2(KEY_OPTIONAL_LANG_TYPE, langType);
    }

    public static void saveFlashNews(List<NewsFlash> newsBeanList) {
        getCache().putString2(
                KEY_FLASH_ID,
                SingleManager.getGson().toJson(newsBeanList));
    }

    public static String getFlashNews() {
        return getCache().getString(KEY_FLASH_ID);
    }

    public static String getRecommendNews() {
        return getCache().getString(KEY_RECOMMEND_ID);
    }


    public static IndusTryListResponse getIndustryList() {
        String string = getCache().getString(KEY_INDUSTRY_LIST);
        IndusTryListResponse indusTryListResponse = null;
        // TextUtils.isEmpty covers both null and empty, so an absent or blank entry returns null
        // instead of being parsed.
        if (!TextUtils.isEmpty(string)) {
            indusTryListResponse = SingleManager.getGson().fromJson(string, IndusTryListResponse.class);
        }
        return indusTryListResponse;
    }

    private static final String KEY_BANNER_ID = "news_banner_id";
    private static final String KEY_FLASH_ID = "news_flash_id";
    private static final String KEY_OPTIONAL_ID = "news_optional_id";
    private static final String KEY_RECOMMEND_ID = "news_recommend_id";
    private static final String KEY_RECOMMEND_LANG_TYPE = "news_recommend_lang_type_id";
    private static final String KEY_RECOMMEND_FLASH = "news_recommend_flash_id";
    private static final String KEY_INDUSTRY_LIST = "industry_list_response_id";
    private static final String KEY_OPTIONAL_LANG_TYPE = "news_optional_lang_type_id";

    public static int getRecommendLangType() {
        return getCache().getIntWithDefault(KEY_RECOMMEND_LANG_TYPE, 0);
    }
}
