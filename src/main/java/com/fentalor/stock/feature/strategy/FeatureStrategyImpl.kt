/*
 * Answers feature-flag questions by reading the boolean field named by each Feature's value from
 * the debug or release config's function object, using reflection, and caching each answer. Every
 * other method builds on hasFeature: the language source, index codes, condition-order market
 * support, fallback market labels and currencies, and optional-market keys. The first answer for
 * each feature, including a failed lookup stored as false, is kept for the life of the instance.
 */
package com.fentalor.stock.feature.strategy

import android.content.res.Resources
import android.os.Build
import com.fentalor.stock.module.config.bean.NavigationConfigResponse
import com.fentalor.stock.utils.AppConfigUtils
import com.fentalor.stock.utils.MarketUtils
import com.yx.basic.common.GlobalConfig
import com.yx.basic.common.SingleManager
import com.yx.basic.common.feature.Feature
import com.yx.basic.common.feature.FeatureChecker
import java.util.Locale

class FeatureStrategyImpl : FeatureChecker {
    /**
     * Holds one result per feature, filled on first lookup and never cleared.
     */
    private val featureCache = mutableMapOf<Feature, Boolean>()
    private val excludedFeatures = listOf(Feature.OPTIONAL_CN, Feature.MARKET_CN, Feature.MARKET_CN_INDEX)
    override fun hasFeature(feature: Feature): Boolean {
        // Excluded features are always false and never reach the cache or reflection.
        if (excludedFeatures.contains(feature)) return false

        // The returns inside this block leave hasFeature directly, because runCatching is inline.
        runCatching {
            if (featureCache.contains(feature))
                return featureCache[feature]?:false
            val function = if (GlobalConfig.isDebug()) AppConfigUtils.debugConfig().function
            else AppConfigUtils.releaseConfig().function
            // The config field must be named exactly like feature.value; a missing field throws,
            // so it ends up cached as false.
            NavigationConfigResponse.Function::class.java.getDeclaredField(feature.value).run {
                // Needed to read the field if it is private.
                isAccessible = true;
                return getBoolean(function).also { featureCache[feature] = it }
            }
        }.onFailure {
            // Caching false means a failing feature is not looked up again.
            featureCache[feature] = false;
            return false
        }
        return false
    }

    override fun containsAny(vararg features: Feature): Boolean {
        // Stops at the first enabled feature; with no arguments it returns false, while
        // containsAll returns true.
        return features.any { hasFeature(it) }
    }

    override fun containsAll(vararg features: Feature): Boolean {
        return features.all { hasFeature(it) }
    }

    override fun getSource(): String {
        // Maps the system locale to one of three tags, e.g. zh-TW gives "zh_HK", zh-CN with
        // SETTING_LANG_SIMPLE gives "zh_CN", en-GB with SETTING_LANG_EN gives "en_US", and fr
        // gives "zh_HK".
        val displayLanguage: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0有多语言设置获取顶部的语言
            Resources.getSystem().configuration.locales.get(0)
        } else {
            //7.0以下使用这种方法获取系统语言
            Resources.getSystem().configuration.locale
        }
        val language = displayLanguage.language//中文 zh  英文 en
        val country = displayLanguage.country
        val english = hasFeature(Feature.SETTING_LANG_EN)
        val chineseSimplified = hasFeature(Feature.SETTING_LANG_SIMPLE)

        return if (language == Locale.CHINA.language) {
            if (country == Locale.CHINA.country && chineseSimplified) "zh_CN" else "zh_HK"
        } else {
            if (language == Locale.ENGLISH.language && english) "en_US" else "zh_HK"
        }
    }

    override fun getCodes(): List<Int> {
        val list = mutableListOf<Int>()
        // 60103 is always first; each other code is added only when its index feature is off.
        list.add(60103)
        if (!hasFeature(Feature.MARKET_HK_INDEX)) {
            list.add(60102)
        }
        // MARKET_CN_INDEX is excluded, so 60101 is always added; with MARKET_HK_INDEX on the
        // result is [60103, 60101].
        if (!hasFeature(Feature.MARKET_CN_INDEX)) {
            list.add(60101)
        }
        return list
    }

    override fun isSupported(market: String?): Boolean {
        if (market.isNullOrEmpty()) {
            // With no market given, any one market condition flag is enough.
            return hasFeature(Feature.CONDITION_HKMKT) || hasFeature(Feature.CONDITION_USMKT) || hasFeature(Feature.CONDITION_CNMKT)
        } else {
            // Only hk, us and A-share markets can pass; each must then have its own condition flag
            // and at least one condition-order type must be enabled.
            if (!"hk".equals(market, true)
                && !"us".equals(market, true)
                && !MarketUtils.isAShareMarket(market)
            ) {
                return false
            }
            if ("hk".equals(market, true) && !hasFeature(Feature.CONDITION_HKMKT)) {
                return false
            }
            if ("us".equals(market, true) && !hasFeature(Feature.CONDITION_USMKT)) {
                return false
            }
            if (MarketUtils.isAShareMarket(market) && !hasFeature(Feature.CONDITION_CNMKT)) {
                return false
            }
            //判断各条件单类型的开关
            return containsAny(
                Feature.AYERS_CONDITION_RISES_TO_TRIGGER_PRICE,
                Feature.AYERS_CONDITION_FALLS_TO_TRIGGER_PRICE,
                Feature.AYERS_CONDITION_STOP_LOSS_CALL,
                Feature.AYERS_CONDITION_TWOWAY_LIMIT_ORDER,

                Feature.HS_CONDITION_RISES_TO_TRIGGER_PRICE,
                Feature.HS_CONDITION_FALLS_TO_TRIGGER_PRICE,
                Feature.HS_CONDITION_STOP_LOSS_CALL,
                Feature.HS_CONDITION_TWOWAY_LIMIT_ORDER
            )
        }
    }

    /**
     * Returns the requested market if its trade flag is on, else the first enabled of hk, us, hs,
     * usoption, else "hk"; e.g. "us" without the US flag but with the HK flag gives "hk". A
     * matched market is returned in the caller's casing.
     */
    override fun getLabel(market: String): String {
        //若指定的市场有交易权限则返回这个，若没有，则按顺序返回有交易权限的市场
        return if ("hk".equals(market, true) && hasFeature(Feature.TRADE_ACCOUNT_HK)) {
            market
        } else if ("us".equals(market, true) && hasFeature(Feature.TRADE_ACCOUNT_US)) {
            market
        } else if ("hs".equals(market, true) && hasFeature(Feature.TRADE_ACCOUNT_CN)) {
            market
        } else if ("usoption".equals(market, true) && hasFeature(Feature.OPTION_ACCOUNT_OPEN)) {
            market
        } else if (hasFeature(Feature.TRADE_ACCOUNT_HK)) {
            "hk"
        } else if (hasFeature(Feature.TRADE_ACCOUNT_US)) {
            "us"
        } else if (hasFeature(Feature.TRADE_ACCOUNT_CN)) {
            "hs"
        } else if (hasFeature(Feature.OPTION_ACCOUNT_OPEN)) {
            "usoption"
        } else {
            "hk"
        }
    }

    /**
     * Only the type values 30, 10, 40 and 11 can be enabled, each through its own account flag;
     * any other value is false.
     */
    override fun isEnabled(ayersType: Int): Boolean {
        if (ayersType == 30 && hasFeature(Feature.TRADE_ACCOUNT_HK)) {
            return true
        }
        if (ayersType == 10 && hasFeature(Feature.TRADE_ACCOUNT_US)) {
            return true
        }
        if (ayersType == 40 && hasFeature(Feature.TRADE_ACCOUNT_CN)) {
            return true
        }
        if (ayersType == 11 && hasFeature(Feature.OPTION_ACCOUNT_OPEN)) {
            return true
        }
        return false
    }

    /**
     * USD passes with either the US trade or the option account flag, so "CNY" with only the
     * option flag gives "USD".
     */
    override fun getName(currency: String): String {
        //若指定的币种有交易权限则返回这个，若没有，则按顺序返回 港币，美元，人民币，默认港币
        if ("HKD".equals(currency, true) && hasFeature(Feature.TRADE_ACCOUNT_HK)) {
            return currency
        } else if ("USD".equals(currency, true) && hasFeature(Feature.TRADE_ACCOUNT_US)) {
            return currency
        } else if ("USD".equals(currency, true) && hasFeature(Feature.OPTION_ACCOUNT_OPEN)) {
            return currency
        } else if ("CNY".equals(currency, true) && hasFeature(Feature.TRADE_ACCOUNT_CN)) {
            return currency
        } else if (hasFeature(Feature.TRADE_ACCOUNT_HK)) {
            return "HKD"
        } else if (hasFeature(Feature.TRADE_ACCOUNT_US) || hasFeature(Feature.OPTION_ACCOUNT_OPEN)) {
            return "USD"
        } else if (hasFeature(Feature.TRADE_ACCOUNT_CN)) {
            return "CNY"
        } else {
            return "HKD"
        }
    }

    override fun getVersion(): String {
        // Comma-joined keys, e.g. "hk,us,sz,sh" when all are enabled.
        return getFeatureKeys().joinToString(",")
    }

    override fun getFeatureKeys(): List<String> {
        val list = mutableListOf<String>()

        if (hasFeature(Feature.OPTIONAL_HK)) list.add("hk")
        if (hasFeature(Feature.OPTIONAL_US)) list.add("us")
        // OPTIONAL_CN is excluded, so only OPTIONAL_ZHT can add these; apply adds "sh" right after
        // "sz".
        if (containsAny(Feature.OPTIONAL_CN, Feature.OPTIONAL_ZHT)) list.add("sz").apply { list.add("sh") }

        return list
    }

    override fun isReady(): Boolean {
        // Needs the flag, a logged-in user and an hk quote permission of exactly 3.
        return hasFeature(Feature.MORE_HKSTOCK_PAY_PER_TIME) && SingleManager.getUserInfo().isLogin
                    && SingleManager.getUserInfo().getQuotePermission("hk") == 3
    }


}
