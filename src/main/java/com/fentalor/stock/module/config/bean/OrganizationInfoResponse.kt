/*
 * Holds broker organization details returned by the get-broker-info call in ConfigLoader. It also
 * provides a fallback instance built from local string resources.
 */
package com.fentalor.stock.module.config.bean

import androidx.annotation.Keep
import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils

@Keep
data class OrganizationInfoResponse(
    val csEmail: String,
    val csTel: String,
    // 客服电话列表, 支持多个电话
    val csTelArr: List<String>?,
    val desc: String,
    val fullName: String,
    val introduction: String,
    val officialSite: String,
    // 证券简称
    val shortName: String,
    val centerNo: String,
    // 证券英文简称
    val enShortName: String,
    // 证券英文全称
    val enFullName: String,
    // 在线客服网址
    val onlineServiceUrl: String?
) {
    companion object {
        /**
         * The arguments are positional, so their order must match the constructor: desc gets
         * about_app, and centerNo gets center_code. Every String field comes from app resources.
         * csTelArr and onlineServiceUrl stay null, so callers must handle a missing phone list and
         * online-service link.
         */
        fun createDefault(): OrganizationInfoResponse {
            return OrganizationInfoResponse(
                ResUtils.getAppString(R.string.fund_service_email),
                ResUtils.getAppString(R.string.fund_service_dialog_number),
                null,
                ResUtils.getAppString(R.string.about_app),
                ResUtils.getAppString(R.string.full_name),
                ResUtils.getAppString(R.string.about_intro_0),
                ResUtils.getAppString(R.string.official_website),
                ResUtils.getAppString(R.string.short_name),
                ResUtils.getAppString(R.string.center_code),
                ResUtils.getAppString(R.string.en_short_name),
                ResUtils.getAppString(R.string.en_full_name),
                null
            )
        }
    }

}
