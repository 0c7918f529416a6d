/*
 * Turns search results into list rows. The constructor registers a layout and a bind function for
 * each result bean class. Each render method fills its layout, highlights the search keyword in
 * text fields and forwards taps to the SearchResultListener given to the constructor. The only
 * shared state is highlightKeyword, which buildHighlightedText reads on every bind, so
 * setHighlightKeyword has to be called before rows are bound, or bound again, for it to take
 * effect.
 */
package com.fentalor.stock.module.quote.search.adpter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.fentalor.stock.R
import com.fentalor.stock.module.information.views.TextEllipsizer
import com.fentalor.stock.module.quote.search.api.SearchResponse
import com.fentalor.stock.module.quote.search.bean.EmptyStickTitle
import com.fentalor.stock.module.quote.search.bean.SearchItemTitle
import com.fentalor.stock.module.quote.search.bean.SimpleStickTitle
import com.fentalor.stock.module.quote.search.bean.StickTitle
import com.fentalor.stock.utils.GlideUtil
import com.fentalor.stock.utils.MarketUtils
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.views.YLCircleImageView
import com.fentalor.stock.views.recycler.SlimAdapter
import com.fentalor.stock.views.recycler.holder.SlimViewHolder
import com.yx.basic.util.DateUtil
import java.util.Locale
import java.util.regex.Pattern

class SearchResultAdapter(private val listener: SearchResultListener) : SlimAdapter() {

    /** 用于在相关字符串上高亮显示 */
    private var highlightKeyword: String? = null

    init {
        // The footer and spacer layouts carry no data, so their bind lambdas do nothing.
        addType(R.layout.search_footer_layout, EmptyStickTitle::class.java) { _, _ -> }
        addType(R.layout.search_item_title, SearchItemTitle::class.java) { item, holder ->
            renderTitle(item, holder)
        }
        addType(R.layout.search_item_symbol, SearchResponse.SymbolBean::class.java) { bean, h ->
            renderSymbol(
                bean,
                h
            )
        }
        addType(R.layout.search_item_strategy, SearchResponse.StrategyBean::class.java) { bean, h ->
            renderStrategy(
                bean,
                h
            )
        }
        addType(R.layout.search_item_etf, SearchResponse.OtcFundBean::class.java) { bean, h ->
            renderOtcFund(
                bean,
                h
            )
        }
        addType(R.layout.search_item_news, SearchResponse.NewsBean::class.java) { bean, h ->
            renderNews(
                bean,
                h
            )
        }
        addType(R.layout.search_item_live, SearchResponse.LiveBean::class.java) { bean, h ->
            renderLive(
                bean,
                h
            )
        }
        addType(R.layout.search_item_post, SearchResponse.PostBean::class.java) { bean, h ->
            renderPost(
                bean,
                h
            )
        }
        addType(R.layout.search_item_user, SearchResponse.UserBean::class.java) { bean, h ->
            renderUser(
                bean,
                h
            )
        }
        addType(R.layout.search_item_help, SearchResponse.HelpBean::class.java) { bean, h ->
            renderHelp(
                bean,
                h
            )
        }
        addType(R.layout.search_item_space, SimpleStickTitle::class.java) { _, _ -> }

    }


    /**
     * The title item decides through visibility() whether the arrow shows. Its clicks go through
     * the same onItemClick as result rows, so the listener gets the title item and must branch on
     * the item's type.
     */
    private fun renderTitle(title: SearchItemTitle, holder: SlimViewHolder<*>) {
        // 设置标题文本
        holder.setText(R.id.tv_title, title.title)

        // 设置右箭头显示
        holder.setVisibility(R.id.iv_next, title.visibility())
        val tvTitle = holder.findView<TextView>(R.id.tv_title)

        // 设置点击事件
        holder.itemView.setOnClickListener { view ->
            listener.onItemClick(title, holder)
        }
    }

    /**
     * When isUSStockOpt() is true, the code line shows the bare symbol. Otherwise it shows the
     * symbol, a dot and the market in upper case, so symbol 00700 with market hk gives 00700.HK.
     * Locale.ROOT keeps that upper-casing independent of the device language.
     */
    private fun renderSymbol(bean: SearchResponse.SymbolBean, holder: SlimViewHolder<*>) {
        // 股票名称（支持关键词高亮）
        holder.setText(R.id.tv_stock_name, buildHighlightedText(bean.name))
        // 股票代码（支持关键词高亮）
        val stockCode = if (bean.isUSStockOpt()) {
            bean.symbol
        } else {
            // 股票代码为 symbol.market
            String.format("%s%s%s", bean.symbol, ".", bean.market.uppercase(Locale.ROOT))
        }
        // The keyword is matched against the combined code, so typing the market suffix highlights
        // it too.
        holder.setText(R.id.tv_stock_code, buildHighlightedText(stockCode))

        // 自选图标状态
        holder.setImageResource(
            R.id.iv_like,
            if (bean.isOpt) R.drawable.ic_search_like else R.drawable.ic_search_like_normal
        )
        // The like tap passes isOpt as it was at bind time. This method does not switch the icon,
        // so the row changes only when it is bound again with updated data.
        holder.setOnClickListener(R.id.iv_like) { view ->
            listener.onLikeClick(bean.isOpt, bean)
        }

        // 点击事件
        holder.itemView.setOnClickListener { view ->
            listener.onItemClick(bean, holder)
        }
    }

    private fun renderOtcFund(bean: SearchResponse.OtcFundBean, holder: SlimViewHolder<*>) {
        // ETF名称
        holder.setText(R.id.tv_etf_name, buildHighlightedText(bean.name))
        // ETF代码
        holder.setText(R.id.tv_etf_code, buildHighlightedText(bean.symbol))

        // 设置自选状态
        holder.setImageResource(
            R.id.iv_like,
            if (bean.isOpt) R.drawable.ic_search_like else R.drawable.ic_search_like_normal
        )

        // 设置ETF类型标签
        val etfTypeView = holder.findView(R.id.tv_etf_type) as TextView
        // The type label is hidden when getOtcFundName() returns null. Its visibility is set in
        // both cases because a reused holder may still show an earlier row's label.
        if (bean.getOtcFundName() == null) {
            etfTypeView.setVisibility(View.GONE)
        } else {
            etfTypeView.setVisibility(View.VISIBLE)
            etfTypeView.setText(bean.getOtcFundName())

        }
        // 设置点击事件
        holder.itemView.setOnClickListener { view ->
            listener.onItemClick(bean, holder)
        }

        // 设置关注按钮点击事件
        holder.setOnClickListener(R.id.iv_like) { view ->
            listener.onLikeClick(bean.isOpt, bean)
        }
    }

    private fun renderHelp(bean: SearchResponse.HelpBean, holder: SlimViewHolder<*>) {
        holder.setText(R.id.tv_title, buildHighlightedText(bean.title))
        holder.setText(R.id.tv_content, buildHighlightedText(bean.content))
        holder.itemView.setOnClickListener { v -> listener.onItemClick(bean, holder) }
    }

    private fun renderPost(bean: SearchResponse.PostBean, holder: SlimViewHolder<*>) {
        // 帖子内容
        val tvTitle = holder.findView(R.id.tv_title) as TextView
        // Posts of type 5 show their content as HTML built with stock links, cut to three lines,
        // with no keyword highlighting and no separate content line. Other posts show a
        // highlighted title and a highlighted content line.
        if (bean.postType == 5){
            val htmlText = MarketUtils.toHtmlWithStockLinks(bean.content)
            tvTitle.setText(htmlText)
            TextEllipsizer.ellipsizeToLines(tvTitle,3)
            // tv_content visibility is set in both branches because a reused holder may come from
            // the other kind of post.
            holder.setVisibility(R.id.tv_content, View.GONE)

        }else{
            tvTitle.setText(buildHighlightedText(bean.title))
            holder.setVisibility(R.id.tv_content, View.VISIBLE)
            holder.setText(R.id.tv_content, buildHighlightedText(bean.content))
        }
        // 发布时间
        holder.setText(R.id.tv_date, DateUtil.formatSmartTimestamp(bean.getDataStr()))

        // 发布者
        holder.setText(R.id.tv_user_name, buildHighlightedText(bean.creatorNick))

        // 发布者头像
        val ivAvatar = holder.findView(R.id.iv_avatar) as ImageView
        GlideUtil.loadImageWithResPlaceholder(
            ivAvatar.context,
            bean.creatorAvatar,
            ivAvatar,
            R.drawable.placeholder_avatar
        )

        // 点击事件
        holder.itemView.setOnClickListener { listener.onItemClick(bean, holder) }
    }

    private fun renderStrategy(bean: SearchResponse.StrategyBean, holder: SlimViewHolder<*>) {
        // 名称
        holder.setText(R.id.tv_strategy_name, buildHighlightedText(bean.name))

        // 描述
        holder.setText(R.id.tv_strategy_desc, buildHighlightedText(bean.brief))
        holder.itemView.setOnClickListener { listener.onItemClick(bean, holder) }
    }

    private fun renderLive(bean: SearchResponse.LiveBean, holder: SlimViewHolder<*>) {
        // 设置标题
        holder.setText(R.id.tv_title, buildHighlightedText(bean.title))

        // 设置讲师名称
        holder.setText(R.id.tv_user_name, buildHighlightedText(bean.speakerName))

        // 设置认证标识
        holder.setVisibility(R.id.iv_auth, if (bean.authUser) View.VISIBLE else View.GONE)

        // 设置时间
        holder.setText(R.id.tv_date, DateUtil.formatSmartTimestamp(bean.getDataStr()))

        // 设置视频封面
        val ivLiveCover = holder.findView(R.id.iv_live_cover) as YLCircleImageView
        // 设置讲师头像
        val ivAvatar = holder.findView(R.id.iv_avatar) as ImageView
        ivLiveCover.setCircle(true)
        GlideUtil.loadImageWithDrawablePlaceholder(
            ivLiveCover.context,
            bean.coverImg,
            R.drawable.placeholder_disscuss_white,
            ivLiveCover
        )
        // 加载讲师头像
        GlideUtil.loadImageWithResPlaceholder(
            ivAvatar.context,
            bean.speakerAvatar,
            ivAvatar,
            R.drawable.placeholder_avatar
        )
        
        // 设置直播状态
        val llLiveState = holder.findView(R.id.ll_live_state) as LinearLayout
        // Before the branches run, the badge is made visible again, so a holder that an earlier
        // row hid in the else branch is restored.
        val tvLiveState = holder.findView(R.id.tv_state) as TextView
        
        // 重置状态显示
        llLiveState.setVisibility(View.VISIBLE)

        // Status 1 shows the preview badge, 5 the playback badge, 4 the finished badge, and 2 or 3
        // the playing badge. Any other value hides the badge. Statuses 4 and 5 share one
        // background.
        when {
            bean.liveStatus == 1 -> {
                holder.setVisibility(R.id.ll_live_state, View.VISIBLE)
                tvLiveState.setText(ResUtils.getAppString(R.string.live_preview))  // 直播预览
                llLiveState.setBackgroundResource(R.drawable.bg_announce_tag)
            }
            bean.liveStatus == 5 -> {
                holder.setVisibility(R.id.ll_live_state, View.VISIBLE)
                tvLiveState.setText(ResUtils.getAppString(R.string.playback))  // 重播
                llLiveState.setBackgroundResource(R.drawable.bg_feed_play_back)
            }
            bean.liveStatus == 4 -> {
                holder.setVisibility(R.id.ll_live_state, View.VISIBLE)
                tvLiveState.setText(ResUtils.getAppString(R.string.live_finish))  // 直播结束
                llLiveState.setBackgroundResource(R.drawable.bg_feed_play_back)
            }
            bean.liveStatus == 2 || bean.liveStatus == 3 -> {
                // liveStatus为2或3时,显示"正在播放"
                holder.setVisibility(R.id.ll_live_state, View.VISIBLE)
                tvLiveState.setText(ResUtils.getAppString(R.string.playing))
                llLiveState.setBackgroundResource(R.drawable.bg_playing_tag)
            }
            else -> {
                // 其他状态不显示
                llLiveState.setVisibility(View.GONE)
            }
        }
        
        // 设置直播时长 (仅当 liveStatus == 5 时显示)
        val tvLiveDuration = holder.findView(R.id.tv_live_duration) as TextView
        // The duration shows only for status 5, the same status that shows the playback badge.
        if (bean.liveStatus == 5) {
            tvLiveDuration.setVisibility(View.VISIBLE)
            tvLiveDuration.setText(bean.getDurationText())
        } else {
            tvLiveDuration.setVisibility(View.GONE)
        }

        val lottiePlay = holder.findView(R.id.lottie_play) as LottieAnimationView
        // The animation plays only for statuses 2 and 3, matching the playing badge. In every
        // other case it is hidden and cancelled, so a reused holder does not keep animating.
        if (bean.liveStatus == 2 || bean.liveStatus == 3) {
            lottiePlay.setVisibility(View.VISIBLE)
            lottiePlay.playAnimation()
        } else {
            lottiePlay.setVisibility(View.GONE)
            lottiePlay.cancelAnimation()
        }

        // 设置点击事件
        holder.itemView.setOnClickListener { view -> listener.onItemClick(bean, holder) }
    }

    private fun renderNews(bean: SearchResponse.NewsBean, holder: SlimViewHolder<*>) {
        // 新闻标题
        holder.setText(R.id.tv_news_title, buildHighlightedText(bean.title))

        // 新闻来源+时间
        holder.setText(
            R.id.tv_news_source,
            bean.source + " · " + DateUtil.formatSmartTimestamp(bean.getTimestamp())
        )

        // 点击事件
        holder.itemView.setOnClickListener { v -> listener.onItemClick(bean, holder) }
    }

    private fun renderUser(bean: SearchResponse.UserBean, holder: SlimViewHolder<*>) {
        // 用户名称
        holder.setText(R.id.tv_user_name, buildHighlightedText(bean.nickname))
        // 用户头像
        val ivAvatar = holder.findView(R.id.iv_avatar) as ImageView
        GlideUtil.loadImageWithResPlaceholder(
            ivAvatar.context,
            bean.avatar,
            ivAvatar,
            R.drawable.placeholder_avatar
        )
        // 点击事件
        holder.itemView.setOnClickListener { v -> listener.onItemClick(bean, holder) }
    }


    /**
     * 使用关键词高亮 设置文字样式
     *
     * @param content
     */
    private fun buildHighlightedText(content: String): SpannableStringBuilder {

        try {
            // With no keyword set, the content comes back unchanged. Empty content gives an empty
            // builder, and an empty keyword skips matching.
            if (highlightKeyword == null) {
                return SpannableStringBuilder(content)
            }

            if (TextUtils.isEmpty(content)) {
                return SpannableStringBuilder("")
            }

            val builder = SpannableStringBuilder(content)
            if (TextUtils.isEmpty(highlightKeyword)) {
                return builder
            }

            // Pattern.quote makes characters such as . or * match literally. CASE_INSENSITIVE lets
            // the keyword "ab" colour "AB" in "CABD", at characters 1 to 3.
            val keyword = highlightKeyword!!
            // 关键词按字面匹配
            val pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(builder)
            // Each non-overlapping match gets its own span, so "aa" in "aaaa" gives two spans, 0
            // to 2 and 2 to 4.
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                // A new span object is created for each match, because setting one span instance
                // again would move it instead of adding a second range.
                val colorSpan = ForegroundColorSpan(ResUtils.getAppColor(R.color.colorAccent))
                // With INCLUSIVE_EXCLUSIVE, text inserted at the start of a match would take the
                // colour, and text inserted at its end would not.
                builder.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            return builder
        } catch (e: Exception) {
            // Any failure while building the spans gives empty text, not the plain content.
            return SpannableStringBuilder("")
        }
    }

    /**
     * 设置要高亮显示的关键词
     *
     * @param keyword 关键词
     */
    fun setHighlightKeyword(keyword: String?) {
        // A null keyword turns highlighting off. This method does not refresh the list, so only
        // rows bound after the call use the new value.
        highlightKeyword = keyword
    }


    /**
     * onItemClick receives title items and every result bean type together with their holder.
     * onLikeClick is called only from symbol and fund rows, with the isOpt value from bind time.
     */
    interface SearchResultListener {
        fun onItemClick(item: StickTitle?, injector: SlimViewHolder<*>?)

        fun onLikeClick(isOptional: Boolean, item: StickTitle?)
    }

}
