/*
 * Keeps three per-user boolean flags for the holdings page, each backed by shared preferences. A
 * flag is read once at construction and written back whenever MarkLiveData reports a change. Keys
 * are a prefix plus the current user's uuid, so each user keeps separate flags.
 */
package com.fentalor.stock.module.trade.hold.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fentalor.stock.utils.livedata.MarkLiveData
import com.yx.basic.common.SingleManager
import com.yx.basic.util.SharedPrefsHolder

/**
 * desc   :   持仓页面的资产状态
 */
class AssetsStateModel : ViewModel() {


    /**
     * Gives the key "assets_hide_" plus the uuid. With no stored value the flag defaults to false.
     */
    private val hidePrefix = "assets_hide_"
    val hideLiveData: MutableLiveData<Boolean> =
        MarkLiveData(
            SharedPrefsHolder.getPrefs().getBoolean(hidePrefix + SingleManager.getUserInfo().uuid, false),
            {
                // Null values are skipped, so the stored preference keeps its last value.
                if (null != it) {
                    // The uuid is read again on each write. If the user changes after
                    // construction, the value goes under the new user's key.
                    SharedPrefsHolder.getPrefs().putBoolean(hidePrefix + SingleManager.getUserInfo().uuid, it)
                }
            }
        )

    private val foldPrefix = "assets_fold_"
    val foldLiveData: MutableLiveData<Boolean> =
        MarkLiveData(
            SharedPrefsHolder.getPrefs().getBoolean(foldPrefix + SingleManager.getUserInfo().uuid, true),
            {
                if (null != it) {
                    SharedPrefsHolder.getPrefs().putBoolean(foldPrefix + SingleManager.getUserInfo().uuid, it)
                }
            }
        )

    /**
     * 基金点的红点
     */
    private val fundDotPrefix = "fund_dot_"
    private val fundDotLiveData: MutableLiveData<Boolean> =
        MarkLiveData(
            SharedPrefsHolder.getPrefs().getBoolean(fundDotPrefix + SingleManager.getUserInfo().uuid, false),
            {
                if (null != it) {
                    SharedPrefsHolder.getPrefs().putBoolean(fundDotPrefix + SingleManager.getUserInfo().uuid,it)
                }
            }
        )
}
