/*
 * Supplies topic rows to a RecyclerView. The topic list, the vote listener and the context come in
 * through setters before the list is laid out. Each holder is inflated with the listener, and a
 * tap on a row opens that topic's detail page in a web view.
 */
package com.fentalor.stock.module.information.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.module.information.api.response.Topic
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.yx.basic.common.ServerUrls
import kotlin.collections.getOrNull

class TopicAdapter : RecyclerView.Adapter<TopicHolder>() {

    /**
     * All three lateinit fields must be set before the adapter is attached, or getItemCount or
     * onCreateViewHolder throws on first use.
     */
    private lateinit var topics: List<Topic>
    private lateinit var clickListener: Consumer<String>
    private lateinit var context: Context

    fun setTopics(topics: List<Topic>) {
        this.topics = topics
    }

    fun setClickListener(clickListener: Consumer<String>) {
        this.clickListener = clickListener
    }

    fun setContext(context: Context) {
        this.context = context
    }

    override fun onBindViewHolder(holder: TopicHolder, position: Int) {
        holder.bind(topics[position])
    }

    override fun getItemCount(): Int {
        return topics.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_topic, parent, false)
        val holder = TopicHolder(clickListener, view)
        // The handler reads the holder's position when the tap happens, so it follows the row
        // after it moves.
        view.setOnClickListener { openTopicDetail(holder, this, it) }
        return holder
    }

    companion object {

        private fun openTopicDetail(holder: TopicHolder, adapter: TopicAdapter, view: View) {
            // A holder with no position reports -1, and getOrNull then returns null, so the tap
            // does nothing.
            val topic = adapter.topics.getOrNull(holder.adapterPosition)
            topic?.let {
                CommonWebViewActivity.openTitledUrl(
                    adapter.context,
                    "",
                    ServerUrls.buildTradeUrl(String.format("/hqzx/smart/topic.html#/detail/%s", it.topic_id))
                )
            }
        }
    }
}
