/*
 * Binds one topic to a recycled list row. The row shows the title and an optional tag icon, a
 * two-option vote, up to two comment previews, a comment-count label and up to two related stock
 * chips. Every section sets its visibility in both branches, so a reused row never keeps the
 * previous topic's state. Vote events go to the listener passed in by the adapter, and tapping a
 * chip opens that stock's detail screen.
 */
package com.fentalor.stock.module.information.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fentalor.stock.R
import com.fentalor.stock.module.information.api.response.Topic
import com.fentalor.stock.module.information.api.response.TopicStock
import com.fentalor.stock.module.information.views.TopicVoteView
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.utils.DensityUtils
import com.fentalor.stock.utils.GlideUtil
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StockUtils
import com.fentalor.stock.views.FlowTag
import com.fentalor.stock.views.TagFlowLayout
import com.fentalor.stock.views.adapter.TagAdapter
import com.yx.basic.common.GlobalConfig
import com.yx.basic.util.CommonUtils
import com.yx.basic.util.LanguagePrefs
import java.util.Locale
import kotlin.ranges.coerceAtMost
import kotlin.collections.getOrNull

class TopicHolder(
    voteListener: Consumer<String>,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Child views are looked up once, when the holder is created, so bind only puts data into
     * them.
     */
    private val titleView: TextView = itemView.findViewById(R.id.topic_title)
    private val commentAllView: TextView = itemView.findViewById(R.id.topic_comment_all)
    private val iconView: ImageView = itemView.findViewById(R.id.iv_topic_icon)
    private val voteView: TopicVoteView = itemView.findViewById(R.id.topic_vote)
    private val commentGroup1: Group = itemView.findViewById(R.id.topic_group_comment_1)
    private val commentGroup2: Group = itemView.findViewById(R.id.topic_group_comment_2)
    private val commentTitle1: TextView = itemView.findViewById(R.id.topic_comment_title_1)
    private val commentIcon1: ImageView = itemView.findViewById(R.id.topic_comment_icon_1)
    private val commentTitle2: TextView = itemView.findViewById(R.id.topic_comment_title_2)
    private val commentIcon2: ImageView = itemView.findViewById(R.id.topic_comment_icon_2)

    private val quoteContainer: TagFlowLayout = itemView.findViewById(R.id.topic_quote_container)

    init {
        // Every vote made in this row reports through the listener the adapter supplied when it
        // created the holder.
        voteView.voteListener = voteListener
    }

    fun bind(topic: Topic) {
        val iconAddress = topic.tag?.tag_addr
        titleView.text = topic.topic_title
        // A null tag and an empty address both hide the icon, because isEmpty treats null as
        // empty.
        if (TextUtils.isEmpty(iconAddress)) {
            iconView.visibility = View.GONE
        } else {
            iconView.visibility = View.VISIBLE
            Glide.with(itemView.context).load(iconAddress).placeholder(R.drawable.ic_topic_icon).into(iconView)
        }

        val vote = topic.vote
        // The vote shows only with exactly two items; a null item list, or one or three items,
        // hides it.
        if (vote != null && vote.vote_item?.size == 2) {
            voteView.visibility = View.VISIBLE
            voteView.setVote(vote, topic.topic_id)
        } else {
            voteView.visibility = View.GONE
        }

        // getOrNull keeps a null or empty comment list from throwing, and both cases hide the
        // first comment row.
        val comments = topic.comment?.getOrNull(0)
        if (comments == null) {
            commentGroup1.visibility = View.GONE
        } else {
            commentGroup1.visibility = View.VISIBLE
            commentTitle1.text = comments.content
            GlideUtil.loadImageWithResPlaceholder(
                itemView.context,
                comments.head_image,
                commentIcon1,
                R.drawable.ic_mine_avatar_default
            )
        }

        // The second comment is only shown when no two-option vote is displayed
        val comments2 = topic.comment?.getOrNull(1)
        if (comments2 != null && !(vote != null && vote.vote_item?.size == 2)) {
            commentGroup2.visibility = View.VISIBLE
            commentTitle2.text = comments2.content
            GlideUtil.loadImageWithResPlaceholder(
                itemView.context,
                comments2.head_image,
                commentIcon2,
                R.drawable.ic_mine_avatar_default
            )
        } else {
            commentGroup2.visibility = View.GONE
        }

        // In English, a fixed string replaces the comment count.
        if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
            commentAllView.text = ResUtils.getAppString(R.string.look_at_more_comment)
        } else {
            // A count of zero fills the placeholder with an empty string rather than 0, while a
            // count such as 12 goes in as "12".
            if (topic.comment_count == 0) {
                commentAllView.text =
                    ResUtils.getAppFormattedString(R.string.topic_comment_all, "")
            } else {
                commentAllView.text = ResUtils.getAppFormattedString(
                    R.string.topic_comment_all,
                    topic.comment_count.toString()
                )
            }
        }

        val relateStockList = topic.stock_list
        // A null or empty stock list hides the whole chip row.
        if (relateStockList == null || relateStockList.isEmpty()) {
            quoteContainer.visibility = View.GONE
        } else {
            quoteContainer.visibility = View.VISIBLE
            // At most two stocks are shown. A list of five gives stockCount 2 and indexes 0 and 1,
            // while a list of one gives stockCount 1.
            val stockCount = relateStockList.size.coerceAtMost(2)
            val stockList = relateStockList.subList(0, stockCount)
            // A new TagAdapter is built on every bind, so the chips always match this topic's
            // trimmed list.
            quoteContainer.setAdapter(object : TagAdapter<TopicStock>(stockList) {
                override fun getView(parent: FlowTag, position: Int, bean: TopicStock): View {
                    val view = LayoutInflater.from(itemView.context).inflate(
                        R.layout.item_topic_stock,
                        quoteContainer,
                        false
                    )
                    val params = view.layoutParams as ViewGroup.MarginLayoutParams
                    // Only chips before the last get an 8dp end margin. With two stocks, position
                    // 0 gets 8dp and position 1 gets 0.
                    params.marginEnd = if (position != stockCount - 1) DensityUtils.dpToPx(8f) else 0
                    view.layoutParams = params

                    val nameView = view.findViewById<TextView>(R.id.stock_name_tv)
                    val codeView = view.findViewById<TextView>(R.id.stock_code_tv)
                    val chgView = view.findViewById<TextView>(R.id.stock_chg_tv)

                    nameView.text = bean.name
                    // The symbol and the upper-cased market go in parentheses, so symbol ABC with
                    // market us shows as (ABC.US).
                    codeView.text = "(${bean.symbol}.${bean.market.uppercase(Locale.getDefault())})"
                    // The change value is divided by 100 before formatting, and a percent sign is
                    // appended. The text colour comes from the undivided value.
                    chgView.text =
                        "${CommonUtils.formatWithSign(2, bean.pctchng / 100)}%"
                    chgView.setTextColor(StockUtils.getPriceColorForApp(bean.pctchng))
                    return view
                }

            })
            // Click positions index the full stock list, which matches the chips because the chips
            // show its first entries. getOrNull guards any position out of range.
            quoteContainer.setOnTagClickListener { _, position, _ ->
                val stockItem = relateStockList.getOrNull(position)
                if (stockItem != null) {
                    StockDetailActivity.startActivityByCode(
                        itemView.context,
                        stockItem.market,
                        stockItem.symbol
                    )
                }
                // The listener returns true for every click, whether or not a stock was found.
                true
            }
        }
    }

}
