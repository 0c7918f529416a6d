/*
 * Title-bar row for a market section, identified by its tag: getTitle and getDrawable both switch
 * on the tag to fetch resources through ResUtils, and subclasses set the tag in their
 * constructors.
 */
package com.fentalor.stock.bean.market;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;

public class MarketTabItem extends TaggedItem {
    /**
     * Market code, read only by getTitle's CONCEPT_ALL case; null under the no-arg constructor.
     */
    String mMarket;

    public MarketTabItem() {
    }

    public MarketTabItem(String tag, String market) {
        setTag(tag);
        mMarket = market;
    }

    /**
     * Only DAILYFUNDING_ALL has an icon; other tags give null. A null tag throws
     * NullPointerException in the string switch.
     */
    public Drawable getDrawable() {
        switch (getTag()) {
            case "DAILYFUNDING_ALL":
                return ResUtils.getAppDrawable(R.drawable.notice_slices);
            default:
                return null;
        }
    }

    public String getTitle () {
        switch (getTag()) {
            case "MAIN_ALL": return ResUtils.getAppString(R.string.mainboard_all);
            case "HS_ALL": return ResUtils.getAppString(R.string.hs_all);
            case "HK_ALL" : return ResUtils.getAppString(R.string.hk_all);
            case "GEM_ALL": return ResUtils.getAppString(R.string.gem_all);
            case "US_ALL": return ResUtils.getAppString(R.string.us_all);
            case "STAR_ALL": return ResUtils.getAppString(R.string.star_all);
            case "NEW_ALL": return ResUtils.getAppString(R.string.ipo_center);
            case "MKTETF_ALL": return ResUtils.getAppString(R.string.hk_etf);
            case "HOTETFSECOND_EBK001": return ResUtils.getAppString(R.string.hot_etf);
            case "MONTHPLAN_ALL": return ResUtils.getAppString(R.string.op_hot_monthly_payment);
            case "DAILYFUNDING_ALL": return ResUtils.getAppString(R.string.margin_daily);
            case "INDUSTRY_ALL": return ResUtils.getAppString(R.string.hot_industry);
            // Market "hs" picks panel_concept; any other market, null included, picks concept_all.
            case "CONCEPT_ALL": return ResUtils.getAppString(TextUtils.equals(mMarket, "hs") ? R.string.panel_concept : R.string.concept_all);
            // Unrecognized tags show the raw tag text.
            default: return getTag();
        }
    }

    /**
     * Overrides TaggedItem's false so every market tab is a title bar.
     */
    @Override
    public boolean isTitleBar() {
        return true;
    }
}
