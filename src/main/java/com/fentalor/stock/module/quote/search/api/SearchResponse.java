/*
 * Gson model for a combined search result, with one optional section per category: symbols,
 * strategies, news, help articles, users, posts, OTC funds and live streams, each wrapping a list
 * of beans. Every bean extends StickTitle and returns its section's header text from a string
 * resource, so a mixed list of beans can be grouped under titles. Several beans add helpers that
 * turn raw fields into display values: a Stock for the quote layer, a watchlist id, parsed
 * timestamps, a fund type label and an hh:mm:ss duration.
 */
package com.fentalor.stock.module.quote.search.api;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.search.bean.StickTitle;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.util.DateUtil;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

@Keep
public class SearchResponse {

    /**
     * Each section is null when its key is missing from the JSON, and the list inside a section
     * may be null as well.
     */
    public Symbol symbol;

    public Strategy strategy;

    public News news;

    public Help help;

    public User user;

    public Post post;

    public OtcFund otcFund;

    public Live live;

    @Keep
    public static class SymbolBean extends StickTitle {
        public String market;
        public String symbol;
        public String name;
        public Integer type1;
        public Integer type2;
        public Integer type3;
        public Boolean dailyMargin;

        /**
         * Defaults to false; no method in this class sets it.
         */
        public boolean isOpt;

        /**
         * Builds the Stock from market and symbol only and does not copy type1 to type3 onto it,
         * unlike OtcFundBean.stock.
         */
        public Stock stock() {
            return Stock.newStock(market, symbol);
        }

        public String getOptId() {
            // Plain concatenation with no separator, so market "us" and symbol "ABC" give "usABC".
            // A null part becomes the text "null".
            return market + symbol;
        }

        public boolean isUSStockOpt() {
            // TextUtils.equals returns false when only one side is null, so a missing market gives
            // false.
            return TextUtils.equals(market, "usoption");
        }

        @NonNull
        @Override
        public String getStickTitle() {
            // ResUtils resolves the string on every call, so the title follows the app's current
            // string resources.
            return ResUtils.getAppString(R.string.search_tab_symbol);
        }
    }

    @Keep
    public static class Symbol {
        public List<SymbolBean> list;
    }

    @Keep
    public static class StrategyBean extends StickTitle {
        public String name;
        public int strategyId;
        public String brief;
        public int type;
        public boolean isOpt = false;

        /**
         * Sets only the id and type; name, brief and pctChngThisYear keep their defaults until
         * they are assigned.
         */
        public StrategyBean(int strategyId, int type) {
            this.strategyId = strategyId;
            this.type = type;
        }

        public boolean isEtfStrategy() {
            // True only for type 4, the same test as RecommendResponse.StrategyBean uses.
            return type == 4;
        }

        @NonNull
        @Override
        public String getStickTitle() {
            return ResUtils.getAppString(R.string.search_tab_strategy);
        }

        public int pctChngThisYear;
    }

    @Keep
    public static class Strategy {
        public List<StrategyBean> list;

    }

    @Keep
    public static class NewsBean extends StickTitle {
        public String title;
        public String source;
        public String publishDate;

        public Long newsId;

        public long getTimestamp() {
            // Has no catch, so any exception from parsing publishDate reaches the caller. The post
            // and live date helpers return null instead.
            return DateUtil.parseTimestamp(publishDate, "yyyy-MM-dd HH:mm:ss");
        }

        @NonNull
        @Override
        public String getStickTitle() {
            return ResUtils.getAppString(R.string.search_tab_news);
        }
    }

    @Keep
    public static class News {
        public List<NewsBean> list;
    }

    @Keep
    public static class HelpBean extends StickTitle {

        public String id;
        public String title;
        public String content;

        @NonNull
        @Override
        public String getStickTitle() {
            return ResUtils.getAppString(R.string.search_tab_help);
        }
    }

    @Keep
    public static class Help {
        public List<HelpBean> list;
    }

    @Keep
    public static class UserBean extends StickTitle {

        public String uuid;
        public String nickname;
        public String avatar;
        public String profile;
        public int userRoleType;

        @NonNull
        @Override
        public String getStickTitle() {
            return ResUtils.getAppString(R.string.search_tab_user);
        }
    }

    @Keep
    public static class User {
        public List<UserBean> list;
    }

    @Keep
    public static class PostBean extends StickTitle {

        public Long postId;
        public Long creatorUid;
        public String creatorAvatar;
        public String creatorNick;
        public boolean authUser;
        public int userRoleType;
        public int postType;
        public String createTime;
        public String content;
        public String title;

        public Long getDataStr() {
            try {
                // Returns null instead of throwing when parsing fails, so the boxed Long result
                // must be checked for null before unboxing.
                return DateUtil.parseTimestamp(createTime, "yyyy-MM-dd HH:mm:ss");
            } catch (Exception e) {
                return null;
            }
        }

        @NonNull
        @Override
        public String getStickTitle() {
            return ResUtils.getAppString(R.string.search_tab_post);
        }

        public final static int POST_STOCK = 5;
        public final static int POST_ARTICLE = 2;
    }

    @Keep
    public static class Post {
        public List<PostBean> list;

    }

    @Keep
    public static class OtcFundBean extends StickTitle {
        public String market;
        public String symbol;
        public String name;
        public int type1;
        public int type2;
        public int type3;
        public Integer pctChngThisYear;
        public boolean isOpt;


        public Stock stock() {
            // Unlike SymbolBean.stock, this copies all three type codes onto the new Stock.
            Stock stock = Stock.newStock(market, symbol);
            stock.setType1(type1);
            stock.setType2(type2);
            stock.setType3(type3);
            return stock;
        }

        public String getOptId() {
            return market + symbol;
        }

        public String getOtcFundName() {
            // Only type1 2 with type2 202 can give a label. type3 from 20201 to 20210 selects one
            // of ten fund-name strings, and any other combination returns null rather than a
            // default label.
            if (type1 == 2 && type2 == 202) {
                switch (type3) {
                    case 20201:
                        return ResUtils.getAppString(R.string.fund_name_open);
                    case 20202:
                        return ResUtils.getAppString(R.string.fund_name_QDII);
                    case 20203:
                        return ResUtils.getAppString(R.string.fund_name_QFII);
                    case 20204:
                        return ResUtils.getAppString(R.string.fund_name_FOF);
                    case 20205:
                        return ResUtils.getAppString(R.string.fund_name_money);
                    case 20206:
                        return ResUtils.getAppString(R.string.fund_name_out_inno);
                    case 20207:
                        return ResUtils.getAppString(R.string.fund_name_stock);
                    case 20208:
                        return ResUtils.getAppString(R.string.fund_name_bd);
                    case 20209:
                        return ResUtils.getAppString(R.string.fund_name_blend);
                    case 20210:
                        return ResUtils.getAppString(R.string.fund_name_index);
                    default:
                        return null;
                }
            }
            return null;
        }

        @NonNull
        @Override
        public String getStickTitle() {
            // OTC funds use the search_tab_etf string as their section title.
            return ResUtils.getAppString(R.string.search_tab_etf);
        }
    }

    @Keep
    public static class OtcFund {
        public List<OtcFundBean> list;

    }

    @Keep
    public static class LiveBean extends StickTitle {

        public Long liveId;
        public String title;
        public String brief;
        public String speakerName;
        public Long speakerUid;
        public String speakerAvatar;
        public String liveTime;
        public Long videoDuration;
        public String coverImg;
        /**
         * Boxed, so it is null when missing from the JSON. The constants below give the values 1
         * to 6 names in code.
         */
        public Integer liveStatus;
        public boolean authUser;

        public final static int ANNOUNCE = 1;
        public final static int IN_LIVE = 2;
        public final static int STOP = 3;
        public final static int END = 4;

        public final static int PLAYBACK = 5;
        public final static int SOLD_OUT = 6;

        public Long getDataStr() {
            try {
                // Same parse as PostBean.getDataStr, applied to liveTime, with null on failure.
                return DateUtil.parseTimestamp(liveTime, "yyyy-MM-dd HH:mm:ss");
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Divisors used by getDurationText, in the units of videoDuration: unit_h is 3600, unit_m
         * is 60 and unit_s is 1.
         */
        int unit_h = 60 * 60, unit_m = 60, unit_s = 1;

        /**
         * Formats videoDuration with the divisors above. Example: 3725 gives h 1, m 2 and s (3725
         * - 3720) / 1 = 5, so "01:02:05". Zero or less returns "00:00:00". videoDuration must be
         * non-null, because unboxing null throws.
         */
        public String getDurationText() {
            String result = "";
            if (videoDuration <= 0)
                return "00:00:00";
            long h, m, s;
            // Whole hours first; the remainder after hours, divided by 60, gives the minutes.
            h = videoDuration / unit_h;

            m = (videoDuration % unit_h) / unit_m;

            // What is left after removing whole hours and minutes, equal to videoDuration % 60
            // because unit_s is 1.
            s = (videoDuration - (h * unit_h + m * unit_m)) / unit_s;


            // Each part is padded to two digits by adding "0" in front of values below 10. Hours
            // of 100 or more print all their digits, so 360000 gives "100:00:00".
            if (h <= 0) {
                result = "00:";
            } else {
                if (h < 10) {
                    result = "0" + h + ":";
                } else {
                    result = h + ":";
                }
            }

            if (m <= 0) {
                result = result + "00:";
            } else {
                if (m < 10) {
                    result = result + "0" + m + ":";
                } else {
                    result = result + m + ":";
                }
            }

            if (s <= 0) {
                result = result + "00";
            } else {
                if (s < 10) {
                    result = result + "0" + s;
                } else {
                    result = result + s;
                }
            }
            return result;
        }

        @NonNull
        @Override
        public String getStickTitle() {
            return ResUtils.getAppString(R.string.search_tab_live);
        }
    }

    @Keep
    public static class Live {
        public List<LiveBean> list;

    }
}
