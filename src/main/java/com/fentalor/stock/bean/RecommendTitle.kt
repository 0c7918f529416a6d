package com.fentalor.stock.bean

/**
 * @Description: 推荐页标题
 */
data class RecommendTitle(
    /**
     * 标题
     */
    val title: String?,


    /**
     * 副标题
     */
    val subTitle: String?,

    val more: String?,

    val mType: String?
)
