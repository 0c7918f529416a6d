/*
 * Translates an integer alert-condition code into what a condition row needs: label text, input
 * hint, unit suffix, numeric scale, icon, a storage type code and a category number. Text and
 * icons come from ResUtils resources. Every lookup is a stateless companion function that compares
 * the code with fixed values, so the functions can be called in any order. A null or unmatched
 * code falls through to an empty string, 1.0, 3, 0 or a default icon. The type code from
 * getTypeCode is the value getRemindDescription turns back into reminder text, and isNotInArray is
 * a null-tolerant membership test over plain ints.
 */
package com.fentalor.stock.module.quote.stockquote.model

import android.graphics.drawable.Drawable
import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.common.GlobalConfig
import com.yx.basic.common.SingleManager
import com.yx.basic.util.LanguagePrefs

class StockWarningHelper {

    companion object {

        /**
         * 点击条件内容的提示
         */
        @JvmStatic
        fun getWarningText(onCondition: Int?): String {
            // Kotlin's == on the nullable Int compares by value and is false for null, so a null
            // code reaches the final branch and yields an empty string instead of throwing.
            return if (onCondition == 0x1) {
                ResUtils.getAppString(R.string.stock_price_raised_at);
            } else if (onCondition == 0x2) {
                ResUtils.getAppString(R.string.stock_price_fell_at);
            } else if (onCondition == 0x3) {
                ResUtils.getAppString(R.string.stock_daily_raise_at);
            } else if (onCondition == 0x4) {
                ResUtils.getAppString(R.string.stock_daily_fell_at);
            } else if (onCondition == 0x5) {
                ResUtils.getAppString(R.string.stock_five_min_raise_at);
            } else if (onCondition == 0x6) {
                ResUtils.getAppString(R.string.stock_five_min_fell_at);
            } else if (onCondition == 0x32) {
                ResUtils.getAppString(R.string.stock_volume_rise_at);
            } else if (onCondition == 0x33) {
                ResUtils.getAppString(R.string.stock_amount_rise_at);
            } else if (onCondition == 0x34) {
                ResUtils.getAppString(R.string.stock_turnover_rate_above_at);
            } else if (onCondition == 0x35) {
                ResUtils.getAppString(R.string.stock_sell_stall_price_below_at);
            } else if (onCondition == 0x36) {
                ResUtils.getAppString(R.string.stock_sell_stall_volume_above_at);
            } else if (onCondition == 0x37) {
                ResUtils.getAppString(R.string.stock_buy_stall_price_above_at);
            } else if (onCondition == 0x38) {
                ResUtils.getAppString(R.string.stock_buy_stall_volume_above_at);
            } else if (onCondition == 0xf) {
                // 0xf, 0x12, 0x10 and 0x11 are hex (15, 18, 16, 17); together with the decimal 11
                // to 14 below, they are exactly the codes getInsightName reports as 8.
                ResUtils.getAppString(R.string.stock_event_notice);
            } else if (onCondition == 0x12) {
                ResUtils.getAppString(R.string.stock_financial_reports_reminder);
            } else if (onCondition == 0x10) {
                ResUtils.getAppString(R.string.stock_signal_good);
            } else if (onCondition == 0x11) {
                ResUtils.getAppString(R.string.stock_signal_bad);
            } else if (onCondition == 11) {
                // 11 to 14 are decimal, so 11 here is 0xb and does not clash with the 0x11 branch
                // (17) above.
                ResUtils.getAppString(R.string.stock_insight_common);
            } else if (onCondition == 12) {
                ResUtils.getAppString(R.string.stock_insight_kline);
            } else if (onCondition == 13) {
                ResUtils.getAppString(R.string.stock_insight_tech);
            } else if (onCondition == 14) {
                ResUtils.getAppString(R.string.stock_insight_shock);
            } else {
                ""
            }
        }

        /**
         * 输入框提示
         */
        internal fun getInputHint(onCondition: Int?): String {
            // Only the threshold codes 0x1 to 0x6 and 0x32 to 0x38 get a hint; the event and
            // insight codes handled by getWarningText return an empty string here.
            return if (onCondition == 0x1 || onCondition == 0x2) {
                ResUtils.getAppString(R.string.input_destination_price);
            } else if (onCondition == 0x3 || onCondition == 0x4 || onCondition == 0x5 || onCondition == 0x6) {
                ResUtils.getAppString(R.string.input_destination_roc);
            } else if (onCondition == 0x32) {
                ResUtils.getAppString(R.string.input_destination_volume);
            } else if (onCondition == 0x33) {
                ResUtils.getAppString(R.string.input_destination_amount);
            } else if (onCondition == 0x34) {
                ResUtils.getAppString(R.string.input_destination_turnover_rate);
            } else if (onCondition == 0x35) {
                ResUtils.getAppString(R.string.input_destination_sell_stall_price);
            } else if (onCondition == 0x36) {
                ResUtils.getAppString(R.string.input_destination_sell_stall_volume);
            } else if (onCondition == 0x37) {
                ResUtils.getAppString(R.string.input_destination_buy_stall_price);
            } else if (onCondition == 0x38) {
                ResUtils.getAppString(R.string.input_destination_buy_stall_volume);
            } else {
                ""
            }
        }

        /**
         * 获得条件单位的描述
         */
        @JvmStatic
        fun getUnit(onCondition: Int?): String {
            // Price-style codes, including the stall price codes 0x35 and 0x37, carry no suffix,
            // while the change-rate codes and 0x34 show a percent sign; unknown or null codes also
            // return an empty string.
            return if (onCondition == 0x1 || onCondition == 0x2 || onCondition == 0x37 || onCondition == 0x35) {
                ""
            } else if (onCondition == 0x3 || onCondition == 0x4 || onCondition == 0x5 || onCondition == 0x6 || onCondition == 0x34) {
                "%"
            } else if (onCondition == 0x32) {
                ResUtils.getAppString(R.string.warning_unit_volume)
            } else if (onCondition == 0x33) {
                ResUtils.getAppString(R.string.warning_unit_amount)
            } else if (onCondition == 0x36 || onCondition == 0x38) {
                ResUtils.getAppString(R.string.warning_unit_stock)
            } else {
                ""
            }
        }

        /**
         * 获得条件存储时的type
         */
        @JvmStatic
        fun getTypeCode(onCondition: Int?): Int {
            // The percent-style codes, the same ones that get "%" from getUnit, store type 2;
            // every other code, including null, stores 3. For example 0x3 gives 2, which
            // getRemindDescription renders as the just_remind_daily string.
            return if (onCondition == 0x3 ||
                onCondition == 0x4 ||
                onCondition == 0x5 ||
                onCondition == 0x6 || onCondition == 0x34
            ) {
                2
            } else {
                3
            }
        }

        /**
         * 获得条件的乘数
         */
        @JvmStatic
        fun getScale(onCondition: Int?): Double {
            // When this check matches, the volume and amount codes (0x32, 0x33) use 1000 instead
            // of the 10000 used below; the stall volume codes 0x36 and 0x38 get 1000 either way.
            if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
                return if (onCondition == 0x32 || onCondition == 0x33 || onCondition == 0x38 || onCondition == 0x36) {
                    1000.0;
                } else {
                    1.0;
                }
            }
            // Worked case outside that branch: 0x32 gives 10000.0, 0x36 gives 1000.0, and 0x1 or
            // null gives 1.0.
            return if (onCondition == 0x32 || onCondition == 0x33) {
                10000.0;
            } else if (onCondition == 0x38 || onCondition == 0x36) {
                1000.0;
            } else {
                1.0;
            }
        }

        /**
         * 获得条件的基础成交量
         */
        internal fun getBaseVolume(onCondition: Int?): Long {
            // The argument is not read; every call returns 100000000 as a Long.
            return 100000000;
        }

        /**
         * 事件与资讯类条件返回 8，其他条件返回 0
         */
        fun getInsightName(onCondition: Int?): Int {
            // 15 to 18 are 0xf, 0x10, 0x11 and 0x12 in hex, so this set matches the event and
            // insight branches of getWarningText and getIconDrawable.
            return if (onCondition == 15 || onCondition == 16 || onCondition == 17 || onCondition == 11 || onCondition == 12 || onCondition == 13 || onCondition == 14 || onCondition == 18) {
                8
            } else {
                0
            }
        }

        /**
         * Turns the storage type from getTypeCode into reminder text: 2 maps to just_remind_daily,
         * 3 to always_remind, and any other value falls back to just_remind_once.
         */
        @JvmStatic
        fun getRemindDescription(type: Int): String {
            return if (type == 0x2) {
                ResUtils.getAppString(R.string.just_remind_daily)
            } else if (type == 0x3) {
                ResUtils.getAppString(R.string.always_remind)
            } else {
                ResUtils.getAppString(R.string.just_remind_once)
            }
        }

        /**
         * 获得条件提示icon
         */
        @JvmStatic
        fun getIconDrawable(onCondition: Int?): Drawable {
            // The colour preference only affects the direction codes 0x1 to 0x6. With lineColorHk
            // equal to 1, the odd codes (0x1, 0x3, 0x5) take the red asset and the even codes
            // (0x2, 0x4, 0x6) take the green one; for any other value the assignment flips.
            val isRed = SingleManager.getUserInfo().lineColorHk == 1;
            return if (onCondition == 0x1) {
                ResUtils.getAppDrawable(if (isRed) R.drawable.ic_warning_condition_1_red else R.drawable.ic_warning_condition_1_green)
            } else if (onCondition == 0x2) {
                ResUtils.getAppDrawable(if (isRed) R.drawable.ic_warning_condition_2_green else R.drawable.ic_warning_condition_2_red)
            } else if (onCondition == 0x3) {
                ResUtils.getAppDrawable(if (isRed) R.drawable.ic_warning_condition_3_red else R.drawable.ic_warning_condition_3_green)
            } else if (onCondition == 0x4) {
                ResUtils.getAppDrawable(if (isRed) R.drawable.ic_warning_condition_4_green else R.drawable.ic_warning_condition_4_red);
            } else if (onCondition == 0x5) {
                ResUtils.getAppDrawable(if (isRed) R.drawable.ic_warning_condition_5_red else R.drawable.ic_warning_condition_5_green)
            } else if (onCondition == 0x6) {
                ResUtils.getAppDrawable(if (isRed) R.drawable.ic_warning_condition_6_green else R.drawable.ic_warning_condition_6_red)
            } else if (onCondition == 0x32) {
                ResUtils.getAppDrawable(R.drawable.ic_warning_condition_7)
            } else if (onCondition == 0x33) {
                ResUtils.getAppDrawable(R.drawable.ic_warning_condition_8)
            } else if (onCondition == 0x34) {
                ResUtils.getAppDrawable(R.drawable.ic_warning_condition_9)
            } else if (onCondition == 0x37) {
                ResUtils.getAppDrawable(R.drawable.ic_warning_condition_10)
            } else if (onCondition == 0x35) {
                ResUtils.getAppDrawable(R.drawable.ic_warning_condition_11)
            } else if (onCondition == 0x38) {
                ResUtils.getAppDrawable(R.drawable.ic_warning_condition_12)
            } else if (onCondition == 0x36) {
                ResUtils.getAppDrawable(R.drawable.ic_warning_condition_13)
            } else if (onCondition == 0xf) {
                ResUtils.getAppDrawable(R.drawable.ic_warning_condition_14)
            } else if (onCondition == 0x12) {
                ResUtils.getAppDrawable(R.drawable.ic_warnning_condition_22)
            } else if (onCondition == 0x10) {
                ResUtils.getAppDrawable(R.drawable.ic_warning_condition_15)
            } else if (onCondition == 0x11) {
                ResUtils.getAppDrawable(R.drawable.ic_warning_condition_16)
            } else if (onCondition == 11) {
                ResUtils.getAppDrawable(R.drawable.ic_warning_condition_17)
            } else if (onCondition == 12) {
                ResUtils.getAppDrawable(R.drawable.ic_warning_condition_18)
            } else if (onCondition == 13) {
                ResUtils.getAppDrawable(R.drawable.ic_warning_condition_19)
            } else if (onCondition == 14) {
                ResUtils.getAppDrawable(R.drawable.ic_warning_condition_20)
            } else {
                // Null and unknown codes still get a drawable, the same one a red-scheme 0x1 uses.
                ResUtils.getAppDrawable(R.drawable.ic_warning_condition_1_red)
            }
        }

        /**
         * 条件是否相同
         */
        internal fun isSameValue(onCondition: Int?, like: Int?): Boolean {
            // Plain nullable equality: two nulls count as the same, and a null never equals a
            // number.
            return onCondition == like
        }

        /**
         * Returns true when value occurs nowhere in array. A null array skips the apply block and
         * leaves len at 0, so the result is true; an empty array or a null value also gives true,
         * since no element matches.
         */
        fun isNotInArray(value: Int?, array: IntArray?): Boolean {
            var len = 0;
            array?.apply {
                val resultList = mutableListOf<Int>()
                array.forEach {
                    if (value == it) {
                        resultList.add(it);
                    }
                }
                // Only whether any match was collected matters: for value 5 and array [5, 7, 5]
                // the list holds two entries, len is 2 and the function returns false.
                len = resultList.size;
            }
            return len <= 0;
        }
    }
}
