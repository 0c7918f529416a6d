/*
 * Lists the app capabilities that can be checked as feature flags, each constant bound to a
 * lowercase string key and grouped by area: watchlists, quotes, stock details, news, account
 * opening, fund movements, IPOs, order types and durations, strategy and condition orders,
 * settings, login and options. The key is set once in the constructor and read back through
 * getValue, and it is not always the lowercased constant name. FeatureChecker takes these
 * constants in hasFeature, containsAll and containsAny, and its isTradeEnabled maps a market code
 * onto one of the TRADE_ACCOUNT_ constants.
 */
package com.yx.basic.common.feature;

/**
 * Declaration order fixes ordinal() and values() order, so inserting a constant mid-list shifts
 * the ordinal of every constant after it; nothing here checks that keys are distinct.
 */
public enum Feature {
    // 选配
    OPTIONAL_HK("optional_hk"),
    /**
     * Market-scoped keys end in _hk, _us or _cn, here and in most groups below, so market variants
     * share a prefix and differ only in that suffix.
     */
    OPTIONAL_US("optional_us"),
    OPTIONAL_CN("optional_cn"),
    OPTIONAL_ZHT("optional_zht"),
    OPTIONAL_CUSTOM("optional_custom"),
    OPTIONAL_LANDSCAPE("optional_landscape"),
    OPTIONAL_IMPORT("optional_import"),
    // 行情
    MARKET_HK("market_hk"),
    MARKET_HK_INDEX("market_hk_index"),
    MARKET_US("market_us"),
    MARKET_CN("market_cn"),
    MARKET_CN_INDEX("market_cn_index"),
    MARKET_WARRANT("market_warrant"),
    MARKET_CRYPTOS_OSL("market_cryptos_osl"),
    MARKET_CRYPTOS_HASHKEY("market_cryptos_hashkey"),
    MARKET_WARRANT_SCORE("market_warrant_score"),
    MARKET_ZHT("market_zht"),
    MARKET_US_OPTION("market_us_option"), //美股期权
    MARKET_HKGT("market_hkgt"),
    // 行情详情
    STOCK_QUOTE("stock_quote"),
    STOCK_CYQ("stock_cyq"),
    /**
     * The key drops the underscore between arca and book: STOCK_ARCA_BOOK.name().toLowerCase()
     * gives stock_arca_book, but getValue returns stock_arcabook, so a key cannot be derived from
     * the constant name.
     */
    STOCK_ARCA_BOOK("stock_arcabook"),
    STOCK_DRAWLINE("stock_drawline"),
    STOCK_KLINE_COMPARE("stock_kline_compare"),
    STOCK_BROKER_HOLD("stock_broker_hold"),
    STOCK_SELL_RATIO("stock_sell_ratio"),
    STOCK_HKGT_RATIO("stock_hkgt_ratio"),
    STOCK_DAILY_SELL_NUM("stock_daily_sell_num"),
    STOCK_GREY_QUOTE_HUILI("stock_grey_quote_huili"),
    STOCK_GREY_QUOTE_FUTU("stock_grey_quote_futu"),
    STOCK_CLASSICS_QUOTE("stock_classics_quote"),
    /**
     * News, announcements, profiles and finance each come in hk, us and cn keys, giving twelve
     * per-market constants from STOCK_NEWS_HK to STOCK_FINANCE_CN.
     */
    STOCK_NEWS_HK("stock_news_hk"),
    STOCK_NEWS_US("stock_news_us"),
    STOCK_NEWS_CN("stock_news_cn"),
    STOCK_ANNOUNCE_HK("stock_announce_hk"),
    STOCK_ANNOUNCE_US("stock_announce_us"),
    STOCK_ANNOUNCE_CN("stock_announce_cn"),
    STOCK_PROFILE_HK("stock_profile_hk"),
    STOCK_PROFILE_US("stock_profile_us"),
    STOCK_PROFILE_CN("stock_profile_cn"),
    STOCK_FINANCE_HK("stock_finance_hk"),
    STOCK_FINANCE_US("stock_finance_us"),
    STOCK_FINANCE_CN("stock_finance_cn"),
    STOCK_REMINDER("stock_reminder"),//股票预警
    STOCK_QUOTE_UAT("stock_quote_uat"),
    // 资讯
    NEWS_ZH("news_zh"),
    NEWS_EN("news_en"),
    NEWS_US("news_us"),
    NEWS_CN("news_cn"),
    NEWS_FAST_HK("news_fast_hk"),
    NEWS_FAST_US("news_fast_us"),
    NEWS_FAST_CN("news_fast_cn"),
    NEWS_CALENDAR_HK("news_calendar_hk"),
    NEWS_CALENDAR_US("news_calendar_us"),
    NEWS_CALENDAR_CN("news_calendar_cn"),
    NEWS_OPTIONAL_HK("news_optional_hk"),
    NEWS_OPTIONAL_US("news_optional_us"),
    NEWS_OPTIONAL_CN("news_optional_cn"),
    // 开户
    ACCOUNT_OPEN_CASH("account_open_cash"),
    ACCOUNT_OPEN_MARGIN("account_open_margin"),
    ACCOUNT_OPEN_US("account_open_us"),
    ACCOUNT_MARGIN_UPGRADE("account_margin_upgrade"),
    ACCOUNT_PI("account_pi"),
    // 出入金
    DEPOSIT_ICON("deposit_icon"),
    /**
     * Deposit keys encode currency, then channel: HKD has EDDA, FPS, HK bank and non-HK bank
     * variants, USD has HK bank and non-HK bank, and CNH has only HK bank.
     */
    DEPOSIT_HKD_EDDA("deposit_hkd_edda"),
    DEPOSIT_HKD_FPS("deposit_hkd_fps"),
    DEPOSIT_HKD_HK_BANK("deposit_hkd_hk_bank"),
    DEPOSIT_HKD_NO_HK_BANK("deposit_hkd_no_hk_bank"),
    DEPOSIT_USD_HK_BANK("deposit_usd_hk_bank"),
    DEPOSIT_USD_NO_HK_BANK("deposit_usd_no_hk_bank"),
    DEPOSIT_CNH_HK_BANK("deposit_cnh_hk_bank"),


    /**
     * Withdrawal keys cover fewer routes than deposits: a USD bank, a CNH bank and a fast HKD
     * route, alongside WITHDRAW_ICON.
     */
    WITHDRAW_ICON("withdraw_icon"),
    WITHDRAW_USD_BANK("withdraw_usd_bank"),
    WITHDRAW_CNH_BANK("withdraw_cnh_bank"),
    WITHDRAW_HKD_FAST("withdraw_hkd_fast"),


    /**
     * Currency exchange and the three history keys carry no currency suffix, unlike the deposit
     * and withdrawal groups above.
     */
    CURRENCY_EXCHANGE("currency_exchange"),
    DEPOSIT_HISTORY("deposit_history"),
    WITHDRAW_HISTORY("withdraw_history"),
    CURRENCY_EXCHANGE_HISTORY("currency_exchange_history"),
    // 跨交易所入金
    INTO_STOCK_HK("into_stock_hk"),
    INTO_STOCK_US("into_stock_us"),
    INTO_STOCK_CN("into_stock_cn"),
    // 定投
    AUTO_INVESTMENT_US("auto_investment_us"),
    AUTO_INVESTMENT_HK("auto_investment_hk"),
    AUTO_INVESTMENT_CN("auto_investment_cn"),
    // 报新股
    IPO_HK_CASH("ipo_hk_cash"),
    /**
     * The HK IPO keys have cash, margin and ECM variants, while IPO_US is a single key;
     * IPO_HISTORY and IPO_CALENDAR have no market suffix.
     */
    IPO_HK_MARGIN("ipo_hk_margin"),
    IPO_HK_ECM("ipo_hk_ecm"),
    IPO_US("ipo_us"),
    IPO_HISTORY("ipo_history"),
    IPO_CALENDAR("ipo_calendar"),
    // 账户
    ACCOUNT_MARGIN("account_margin"),
    /**
     * FeatureChecker.isTradeEnabled maps market codes onto these three: hk to TRADE_ACCOUNT_HK, us
     * to TRADE_ACCOUNT_US, and both sh and sz to TRADE_ACCOUNT_CN; any other code returns false
     * without consulting a flag.
     */
    TRADE_ACCOUNT_HK("trade_account_hk"),
    TRADE_ACCOUNT_US("trade_account_us"),
    TRADE_ACCOUNT_CN("trade_account_cn"),

    /**
     * Order types differ per market: US has market, limit and two before/after limit variants; HK
     * has limit, market, two bidding variants and ORDER_ODD_HK; CN has only limit.
     */
    ORDER_MARKET_US("order_market_us"),
    ORDER_LIMIT_US("order_limit_us"),
    ORDER_BEFORE_AFTER_LIMIT_US("order_before_after_limit_us"),
    ORDER_SMART_BEFORE_AFTER_LIMIT_US("order_smart_before_after_limit_us"),
    ORDER_LIMIT_HK("order_limit_hk"),
    ORDER_MARKET_HK("order_market_hk"),
    ORDER_BIDDING_HK("order_bidding_hk"),
    ORDER_BIDDING_LIMIT_HK("order_bidding_limit_hk"),
    ORDER_ODD_HK("order_odd_hk"),

    ORDER_LIMIT_CN("order_limit_cn"),

    /**
     * Duration keys DAY, GTC, GTD, FOK and FAK carry no market suffix, unlike the order types
     * above.
     */
    ORDER_TIME_DAY("order_time_day"),
    ORDER_TIME_GTC("order_time_gtc"),
    ORDER_TIME_GTD("order_time_gtd"),
    ORDER_TIME_FOK("order_time_fok"),
    ORDER_TIME_FAK("order_time_fak"),

    ORDER_ADD_ON_NONE("order_add_on_none"),
    ORDER_ADD_ON_TAKE_PROFIT("order_add_on_take_profit"),
    ORDER_ADD_ON_STOP_LOSS("order_add_on_stop_loss"),
    ORDER_ADD_ON_BRACKET("order_add_on_bracket"),

    ORDER_HIDE_POSITION_US("order_hide_position_us"),


    ORDER_TRADE_PRO("order_trade_pro"),

    ORDER_CANCEL_ALL("order_cancel_all"),

    ORDER_BCAN_HK("order_bcan_hk"),

    ORDER_DERIVATIVES_RISK_ALERTS("order_derivatives_risk_alerts"),

    ORDER_STATEMENT("order_statement"),//交易弹窗 : 订单详情

    ORDER_COMMISSION("order_commission"),//交易弹窗 : 手续费.

    ORDER_TRANSFERFUND("order_transferfund"),//是否显示中转入金按钮
    ACCOUNT_ADDACCT("account_addacct"),//开户-额外账户申请

    ORDER_GREY_LIMIT("order_grey_limit"),//报单入口-灰度隐藏

    /**
     * The three strategy sets differ in size: HK has twelve keys, US has eleven with no
     * price-order-triggering key, and CN has eight, lacking grid, TWAP, VWAP and
     * price-order-triggering keys.
     */
    SMART_GRID_HK("smart_grid_hk"),//港股策略单：网格
    SMART_BREAK_BUY_HK("smart_break_buy_hk"),//港股策略单：突破买
    SMART_LOW_BUY_HK("smart_low_buy_hk"),//港股策略单：回调买
    SMART_HIGH_SELL_HK("smart_high_sell_hk"),//港股策略单：反弹卖
    SMART_BREAK_SELL_HK("smart_break_sell_hk"),//港股策略单：跌破卖
    SMART_TAKE_PROFIT_HK("smart_take_profit_hk"),//港股策略单：固定比例止盈
    SMART_STOP_LOSS_HK("smart_stop_loss_hk"),//港股策略单：固定比例止损
    SMART_TRAILING_STOP_HK("smart_trailing_stop_hk"),//港股策略单：跟踪止损
    SMART_TWAP_HK("smart_twap_hk"),//港股策略单：时间加权
    SMART_VWAP_HK("smart_vwap_hk"),//港股策略单：市场参与策略
    SMART_PRICE_ORDER_TRIGGERING_HK("smart_price_order_triggering_hk"),//港股策略单：触价单
    SMART_RELATED_ASSET_HK("smart_related_asset_hk"),//港股策略单：关联资产

    SMART_GRID_US("smart_grid_us"),//美股策略单：网格
    SMART_BREAK_BUY_US("smart_break_buy_us"),//美股策略单：突破买
    SMART_LOW_BUY_US("smart_low_buy_us"),//美股策略单：回调买
    SMART_HIGH_SELL_US("smart_high_sell_us"),//美股策略单：反弹卖
    SMART_BREAK_SELL_US("smart_break_sell_us"),//美股策略单：跌破卖
    SMART_TAKE_PROFIT_US("smart_take_profit_us"),//美股策略单：固定比例止盈
    SMART_STOP_LOSS_US("smart_stop_loss_us"),//美股策略单：固定比例止损
    SMART_TRAILING_STOP_US("smart_trailing_stop_us"),//美股策略单：跟踪止损
    SMART_TWAP_US("smart_twap_us"),//美股策略单：时间加权
    SMART_VWAP_US("smart_vwap_us"),//美股策略单：市场参与策略
    SMART_RELATED_ASSET_US("smart_related_asset_us"),//美股策略单：关联资产

    SMART_BREAK_BUY_CN("smart_break_buy_cn"),//A股策略单：突破买
    SMART_LOW_BUY_CN("smart_low_buy_cn"),//A股策略单：回调买
    SMART_HIGH_SELL_CN("smart_high_sell_cn"),//A股策略单：反弹卖
    SMART_BREAK_SELL_CN("smart_break_sell_cn"),//A股策略单：跌破卖
    SMART_TAKE_PROFIT_CN("smart_take_profit_cn"),//A股策略单：固定比例止盈
    SMART_STOP_LOSS_CN("smart_stop_loss_cn"),//A股策略单：固定比例止损
    SMART_TRAILING_STOP_CN("smart_trailing_stop_cn"),//A股策略单：跟踪止损
    SMART_RELATED_ASSET_CN("smart_related_asset_cn"),//A股策略单：关联资产

    /**
     * The AYERS_ and HS_ families use the same four suffixes, so the two sets stay parallel name
     * for name.
     */
    AYERS_CONDITION_RISES_TO_TRIGGER_PRICE("ayers_condition_rises_to_trigger_price"),//ayers条件单涨至触发价
    AYERS_CONDITION_FALLS_TO_TRIGGER_PRICE("ayers_condition_falls_to_trigger_price"),//ayers条件单跌至触发价
    AYERS_CONDITION_STOP_LOSS_CALL("ayers_condition_stop_loss_call"),//ayers条件单止损追单
    AYERS_CONDITION_TWOWAY_LIMIT_ORDER("ayers_condition_twoway_limit_order"),//ayers条件单双向限价单

    HS_CONDITION_RISES_TO_TRIGGER_PRICE("hs_condition_rises_to_trigger_price"),//HS条件单涨至触发价
    HS_CONDITION_FALLS_TO_TRIGGER_PRICE("hs_condition_falls_to_trigger_price"),//HS条件单跌至触发价
    HS_CONDITION_STOP_LOSS_CALL("hs_condition_stop_loss_call"),//HS条件单止损追单
    HS_CONDITION_TWOWAY_LIMIT_ORDER("hs_condition_twoway_limit_order"),//HS条件单双向限价单

    /**
     * Market-level condition keys use hkmkt, usmkt and cnmkt rather than the _hk, _us and _cn
     * suffixes, alongside a GTD-order key.
     */
    CONDITION_HKMKT("condition_hkmkt"),
    CONDITION_USMKT("condition_usmkt"),
    CONDITION_CNMKT("condition_cnmkt"),
    CONDITION_GTDORDER("condition_gtdorder"),
    // 公司类型/公司行动
    COMPANY_STOCK_DIVIDEND("company_stock_dividend"),
    COMPANY_RIGHTS_ISSUES("company_rights_issues"),
    // 设置
    SETTING_THEME("setting_theme"),
    SETTING_LANG_EN("setting_lang_en"),
    SETTING_ACCOUNT_FACEFINGERPRINT("setting_account_facefingerprint"),
    SETTING_LOGIN_FACEFINGERPRINT("setting_login_facefingerprint"),
    /**
     * The key keeps an uppercase FA, setting_2FA, which breaks the lowercase pattern of the
     * others; lowercasing it or matching without regard to case would change the key.
     */
    SETTING_2FA("setting_2FA"),
    SETTING_LANG_SIMPLE("setting_lang_simple"),
    // 我的
    MY_QUOTE_HK("my_quote_hk"),
    MY_QUOTE_US("my_quote_us"),

    RISK_ASSESSMENT("risk_assessment"),
    MY_COMMISSION("my_commission"),
    HELP_CENTER("help_center"),
    CS_ONLINE("cs_online"),
    // login account
    LOGIN_INVESTOR("login_investor"),
    LOGIN_THIRD("login_third"),


    // 期权
    // 选配期权功能
    OPTION_OPTIONAL("option_optional"),
    // 期权模组
    OPTION_STOCK_OP("option_stock_op"),
    // 期权盘T键列表
    OPTION_STOCK_OP_LIST_T("option_stock_op_list_t"),
    // 期权盘平铺列表
    OPTION_STOCK_OP_LIST("option_stock_op_list"),
    // 期权盘开户
    OPTION_ACCOUNT_OPEN("option_account_open"),
    // 期权盘卖空口授权申请
    OPTION_SHORTSELLING_ACCOUNT_OPEN("option_shortselling_account_open"),

    /**
     * Option order keys mirror the ORDER_ ones with an option_ prefix, but they offer only DAY,
     * GTC and GTD durations, not FOK or FAK.
     */
    OPTION_ORDER_LIMIT("option_order_limit"),
    OPTION_ORDER_MARKET("option_order_market"),
    OPTION_ORDER_TIME_DAY("option_order_time_day"),
    OPTION_ORDER_TIME_GTC("option_order_time_gtc"),
    OPTION_ORDER_TIME_GTD("option_order_time_gtd"),
    OPTION_ORDER_ADD_ON_NONE("option_order_add_on_none"),
    OPTION_ORDER_ADD_ON_TAKE_PROFIT("option_order_add_on_take_profit"),
    OPTION_ORDER_ADD_ON_STOP_LOSS("option_order_add_on_stop_loss"),
    OPTION_ORDER_ADD_ON_BRACKET("option_order_add_on_bracket"),
    //交易弹窗期权详情展示.
    OPTION_ORDER_STATEMENT("option_order_statement"),

    //期权策略单能力
    OPTION_SMART_GRID("option_smart_grid"),//期权策略单：网格
    /**
     * Option strategy keys have no market suffix; the nine of them match the eight CN stock
     * strategy kinds plus a grid key.
     */
    OPTION_SMART_BREAK_BUY("option_smart_break_buy"),//期权策略单：突破买
    OPTION_SMART_LOW_BUY("option_smart_low_buy"),//期权策略单：回调买
    OPTION_SMART_HIGH_SELL("option_smart_high_sell"),//期权：反弹卖
    OPTION_SMART_BREAK_SELL("option_smart_break_sell"),//期权：突破卖
    OPTION_SMART_TAKE_PROFIT("option_smart_take_profit"),//期权策略单：固定比例止盈
    OPTION_SMART_STOP_LOSS("option_smart_stop_loss"),//期权策略单：固定比例止损
    OPTION_SMART_TRAILING_STOP("option_smart_trailing_stop"),//期权策略单：跟踪止损
    OPTION_SMART_RELATED_ASSET("option_smart_related_asset"),//期权策略单：关联资产

    MORE_HKSTOCK_PAY_PER_TIME("more_hkstock_pay_per_time"),

    /*****设置 登录 管理*******************************/
    SETTING_LOGIN_MANAGEMENT("setting_login_management");

    /**
     * Assigned only in the constructor and read only through getValue.
     */
    private String value;

    Feature(String value) {
        this.value = value;
    }

    /**
     * Returns the string key; for example, Feature.SETTING_2FA.getValue() is setting_2FA.
     */
    public String getValue() {
        return value;
    }
}
