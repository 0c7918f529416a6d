package com.fentalor.stock.module.information.api.response

import androidx.annotation.Keep

/**
 * One discussion topic: its tag icon, a two-way vote, the first comments and the stocks it is
 * about.
 */
@Keep
data class Topic(
    val topic_id: String,
    val topic_title: String?,
    val tag: TopicTag?,
    val vote: Vote?,
    val comment: List<TopicComment>?,
    val comment_count: Int,
    val stock_list: List<TopicStock>?
)

@Keep
data class TopicTag(val tag_addr: String?)

@Keep
data class TopicComment(val content: String?, val head_image: String?)
