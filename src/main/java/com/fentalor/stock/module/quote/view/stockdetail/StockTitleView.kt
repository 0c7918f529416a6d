/*
 * Draws the stock detail title bar: name, code and a status line, plus a price line on a second
 * flipper page, all fed from StockDetailViewModel live data. bindViewModel and setGreyType attach
 * the quote observer to the live data for the current grey-market type, and assigning viewModel
 * resets the texts through attachStock. Label views sit in ViewStubs that are inflated on first
 * show, and clicking them opens a StockLabelPopup. Horizontal swipes are intercepted and reported
 * through toggleConsumer, and the share button builds a stitched snapshot whose footer carries a
 * QR code for the stock's share link.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.fentalor.stock.R
import com.fentalor.stock.databinding.SnapshotStockDetailBinding
import com.fentalor.stock.databinding.ViewStockTitleBinding
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.search.SearchAllActivity
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel
import com.fentalor.stock.module.quote.stockquote.StockMarketUtils
import com.fentalor.stock.module.quote.stockquote.views.TickViewable
import com.fentalor.stock.module.trade.api.response.MarginRatioResp
import com.fentalor.stock.utils.GlideUtil
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StockUtils
import com.fentalor.stock.views.dialog.CommonDialog
import com.yx.basic.common.BitmapCapture
import com.yx.basic.common.SingleManager
import com.yx.basic.common.UserInfo
import com.yx.basic.util.WindowUtils
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.constant.GreyType
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.brirotix.support.skin.widget.SkinCompatConstraintLayout
import com.yx.basic.utils.log.AppLog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.math.abs

class StockTitleView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet
) : SkinCompatConstraintLayout(context, attr), TickViewable {

    val logTag = "StockTitleView"
    /**
     * Minimum horizontal travel in pixels before a gesture counts as a swipe; both touch handlers
     * use it.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * The down position is shared by onInterceptTouchEvent and onTouchEvent, because a gesture
     * taken over from a child reaches onTouchEvent without its own ACTION_DOWN.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Builds the share image from three parts: the title bar captured with back, share and search
     * hidden, the activity's content snapshot, and a footer inflated from snapshot_stock_detail.
     * It does nothing unless the host is StockDetailActivity with a stock loaded. The lambda reads
     * binding only when clicked, so declaring it before binding is initialised does not matter.
     */
    private val shareClickListener = View.OnClickListener {
        val activity = context as? StockDetailActivity ?: return@OnClickListener
        val stock = viewModel?.stock ?: return@OnClickListener
        // The capture helper from SingleManager is passed along and finally receives the stitched
        // bitmap in QrCodeCallback.
        val bitmapCapture = SingleManager.getSnapshotTools()
        val titleBitmap = bitmapCapture.captureViewHiding(
            this,
            binding.stockBackIv, binding.stockShareTv, binding.stockSearchIv
        )
        val contentBitmap = activity.snapshot()
        // The footer is measured exactly: this view's width, and a height of 80dp for signed-in
        // users or 60dp for guests.
        val width = MeasureSpec.makeMeasureSpec(this.width, MeasureSpec.EXACTLY)
        val userInfo = SingleManager.getUserInfo()
        val height = MeasureSpec.makeMeasureSpec(
            WindowUtils.dpToPx(if (userInfo.isLogin) 80F else 60F), MeasureSpec.EXACTLY
        )
        val logoBinding = SnapshotStockDetailBinding.bind(LayoutInflater.from(activity).inflate(
            R.layout.snapshot_stock_detail, null, false
        ))
        // Guests get the logo footer. The parent check stops a second inflate, because a ViewStub
        // leaves its parent once inflated.
        if (!userInfo.isLogin) {
            if (logoBinding.logoStub.parent != null) {
                logoBinding.logoStub.inflate()
            }
            shareQrSnapshot(logoBinding.root, stock, bitmapCapture, width, height, titleBitmap,
                contentBitmap, context, 50F
            )
        } else {
            // Signed-in users get the nickname footer. The avatar view first shows either the
            // Glide load or the default drawable when no avatar is set.
            if (logoBinding.nicknameStub.parent != null) {
                logoBinding.nicknameStub.inflate()
            }
            if (TextUtils.isEmpty(userInfo.avatar)) {
                val imageView: ImageView = logoBinding.root.findViewById<ImageView>(R.id.image_avatar)
                imageView.setImageResource(R.drawable.avatar_default)
            } else {
                val imageView: ImageView = logoBinding.root.findViewById<ImageView>(R.id.image_avatar)
                GlideUtil.loadImageWithResPlaceholder(
                    context, userInfo.avatar, imageView, R.drawable.avatar_default
                )
            }
            val textView: TextView = logoBinding.root.findViewById<TextView>(R.id.text_nick_name)
            textView.text = userInfo.nickname
            val onAvatarLoaded: (Bitmap) -> Unit = AvatarBitmapCallback(logoBinding)
            val onAvatarFailed: (Throwable) -> Unit = AvatarFallbackCallback(logoBinding)
            // Load the avatar off the main thread, then render the snapshot with the nickname
            Observable.create<Bitmap> { emitter -> loadAvatar(context, userInfo, emitter) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // doFinally runs after either the success or the fallback consumer, so the QR
                    // snapshot is built whether or not the avatar bitmap loaded.
                    bindSnapshotNickname(logoBinding, userInfo, this@StockTitleView, stock,
                        bitmapCapture, width, height, titleBitmap, contentBitmap,
                        context
                    )
                }
                .subscribe(onAvatarLoaded, onAvatarFailed)
        }
    }
    /**
     * Inflating with this as root attaches the title layout to the view, so the findViewById
     * properties below can resolve its children; they must stay after this line.
     */
    private val binding = ViewStockTitleBinding.inflate(LayoutInflater.from(context), this)
    private val nameView: TextView = findViewById<TextView>(R.id.stock_name_tv).apply {
        ellipsize = TextUtils.TruncateAt.MARQUEE
    }
    private val codeView: TextView = findViewById(R.id.stock_code_tv)
    private val statusView: TextView = findViewById(R.id.stock_status_tv)
    private val priceStub: ViewStub = findViewById(R.id.stock_price_view_stub)
    private var priceView: TextView? = null
    private val marginStub: ViewStub = findViewById(R.id.margin_view_stub)
    private val shortSelfStub: ViewStub = findViewById(R.id.short_self_view_stub)
    private var marginTextView: TextView? = null
    private var labelPopup: StockLabelPopup? = null
    private val dailyMarginStub: ViewStub = findViewById(R.id.daily_margin_view_stub)
    private var dailyMarginView: TextView? = null
    private val hsgtStub: ViewStub = findViewById(R.id.hsgt_view_stub)
    private var hsgtView: ImageView? = null
    private val flipper: ViewFlipper = findViewById(R.id.stock_flipper)
    /**
     * Grey-market type whose quote live data is observed; only setGreyType changes it, so the
     * observer moves with it.
     */
    @GreyType
    private var greyMarket = 1
    private var nameSpan: RoundLabelSpan? = null
    /**
     * Assigning a model, including through bindViewModel, resets the displayed texts via
     * attachStock for its stock, or clears them for null.
     */
    var viewModel: StockDetailViewModel? = null
        get() = field
        set(value) {
            field = value
            attachStock(value?.stock)
        }

    /**
     * Receives swipe results: true for a leftward swipe, false for a rightward one.
     */
    var toggleConsumer: ((Boolean) -> Unit)? = null

    init {
        // The price line is inflated lazily. Once it exists it is filled at once from the current
        // quote, because quotes that arrived earlier had no view to update.
        priceStub.setOnInflateListener { _, inflater ->
            priceView = inflater as TextView
            notifyPriceChanged(viewModel?.getQuoteLiveData(greyMarket)?.value)
        }
        // Each label stub hooks its inflated view up to the label popup when it is first inflated.
        shortSelfStub.setOnInflateListener { _, inflater ->
            inflater.setOnClickListener {
                showLabelPopWin()
            }
        }
        marginStub.setOnInflateListener { _, inflater ->
            marginTextView = inflater as TextView
            marginTextView!!.setOnClickListener {
                showLabelPopWin()
            }
        }
        dailyMarginStub.setOnInflateListener { _, v ->
            dailyMarginView = v as TextView
            dailyMarginView!!.setOnClickListener {
                showLabelPopWin()
            }
        }
        hsgtStub.setOnInflateListener { _, v ->
            hsgtView = v as ImageView
            hsgtView!!.setOnClickListener {
                showLabelPopWin()
            }
        }
        binding.stockBackIv.setOnClickListener {
            if (context is Activity) {
                context.onBackPressed()
            }
        }
        nameView.setOnClickListener {
            showLabelPopWin()
        }
        codeView.setOnClickListener {
            showLabelPopWin()
        }
        statusView.setOnClickListener {
            showStatusDetailDialog()
        }
        binding.stockShareTv.setOnClickListener(shareClickListener)
        // Search opens only once a stock has been attached.
        binding.stockSearchIv.setOnClickListener {
            if (viewModel?.stock != null) {
                SearchAllActivity.start(context)
            }
        }
    }

    /**
     * Flips the title between page 0 (name and code) and page 1 (price line) as the page scrolls.
     * Any downward scroll from the top slides page 1 up, and returning to scrollY 0 slides page 0
     * back. Other states, such as scrollY 50 while already on page 1, do nothing.
     */
    val scrollListener =
        NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (flipper.isFlipping) return@OnScrollChangeListener
            val child = flipper.displayedChild
            when {
                scrollY > 0 && child == 0 -> {
                    // The price line of child 1 is inflated the first time it is shown.
                    priceStub.visibility = View.VISIBLE
                    flipper.setInAnimation(context, R.anim.in_bottom)
                    flipper.setOutAnimation(context, R.anim.out_top)
                    flipper.showNext()
                }
                scrollY <= 0 && child == 1 -> {
                    flipper.setInAnimation(context, R.anim.in_top)
                    flipper.setOutAnimation(context, R.anim.out_bottom)
                    flipper.showPrevious()
                }
            }
        }

    private val marginObserver = Observer<MarginRatioResp> {
        // The margin label shows only when the first entry's mortgageRatio is above zero, with a
        // null ratio counting as 0.0. An empty list or a ratio of 0.0 hides it.
        marginStub.visibility = if (it.list.isNotEmpty() && (it.list[0].mortgageRatio ?: 0.0) > 0.0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Null quotes are ignored and the last texts stay. Otherwise the observer refreshes the name,
     * code, status line, price line and any showing popup.
     */
    private val quoteObserver = Observer<QuoteInfo?> { quote ->
        quote ?: return@Observer
        QuoteFormatter.setText(nameView, StockMarketUtils.getStockNameText(quote))
        val codeText = StockMarketUtils.getStockCodeLabel(quote?.stock)

        QuoteFormatter.setText(codeView, codeText)
        val tradeStatus = StockMarketUtils.getTradeStatusText(quote)
        val quoteTime = StockMarketUtils.getQuoteTimeText(quote)
        val usTime = StockMarketUtils.getUsTimeText(quote)
        // A delay tip is added only for quote level 0 on listed stocks, formatted with 10 for
        // isSGStock stocks and 15 otherwise; other cases add an empty segment.
        val qoutePop = if (quote.quote_level == 0 && !StockMarketUtils.isIpoOrUnlisted(quote))
            ResUtils.getAppFormattedString(R.string.stock_tip_delay, if (quote.stock.isSGStock) 10 else 15)
        else ""

        val regularPre = QuoteFormatter.getProductName(viewModel?.stock)
        if (regularPre.isNullOrEmpty()) {
            QuoteFormatter.setText(statusView, "$tradeStatus $quoteTime $usTime $qoutePop")
        } else {
            // When there is a product name, it is drawn as a rounded label over the start of the
            // text. For a name of length 3 the span covers indices 0 to 3, and
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at either edge out of it. The span object
            // is created once and afterwards only relabelled.
            with("$regularPre $tradeStatus $quoteTime $usTime $qoutePop") {
                val spannable = SpannableString(this)
                if (nameSpan == null) {
                    val color1 = ResUtils.getAppColor(R.color.klineDividerColor)
                    val color2 = ResUtils.getAppColor(R.color.title_quote_permission_color)
                    nameSpan = RoundLabelSpan(color1, color2, regularPre)
                } else {
                    nameSpan!!.setLabelText(regularPre)
                }

                val startIndex = 0
                val endIndex = startIndex + regularPre.length
                val flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                spannable.setSpan(nameSpan, startIndex, endIndex, flag)

                statusView.text = spannable
            }
        }

        notifyPriceChanged(quote)
        labelPopup?.takeIf { it.isShowing }?.updateQuotePrice(quote)
    }

    /**
     * Does nothing until the price stub has been inflated. The text joins the price, the change
     * and the getRocText value with single spaces, coloured by getChangeColor.
     */
    private fun notifyPriceChanged(data: QuoteInfo?) {
        priceView?.apply {
            val text = StockMarketUtils.getPriceText(data) + " " +
                    StockMarketUtils.getChangeText(data) + " " +
                    StockMarketUtils.getRocText(data)
            QuoteFormatter.setText(this, text)
            setTextColor(StockMarketUtils.getChangeColor(data))
        }
    }

    // To prevent parent consume touch event
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true claims the gesture, so after ACTION_DOWN this view gets the rest of it.
        // On ACTION_UP, a move whose horizontal distance beats both touchSlop and the vertical
        // distance is a swipe. For example, down at x=300 and up at x=200 gives dx=-100, which
        // calls toggleNextStock(true).
        AppLog.d(logTag, "onTouchEvent;event=$event")
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                val dx = event.x - downX
                val dy = event.y - downY
                // is swipe move
                if (abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    // On current condition, we only response swipe move event
                    toggleNextStock(dx < 0)
                }
            }
        }
        return true
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Takes the gesture from the children once a move is mainly horizontal and past touchSlop,
        // so child click listeners do not see swipes. The recorded down point is then reused by
        // onTouchEvent.
        AppLog.d(logTag, "onInterceptTouchEvent;event=$event")
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                val dy = event.y - downY
                if (abs(dx) > touchSlop && abs(dx) > abs(dy)) {
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    // ------------------------------ Private functions ----------------------------------------

    private fun showLabelPopWin() {
        // The popup is only worth showing when the name is truncated on its first line or one of
        // the label stubs reports itself visible.
        val needShow = (nameView.layout?.getEllipsisCount(0) ?: 0) > 0 ||
                marginStub.visibility == View.VISIBLE ||
                shortSelfStub.visibility == View.VISIBLE ||
                dailyMarginStub.visibility == View.VISIBLE ||
                hsgtStub.visibility == View.VISIBLE
        if (!needShow) return
        val vm = viewModel ?: return
        // Without a view model or current quote info nothing opens. The popup is kept in
        // labelPopup so that quote updates and release can reach it.
        val data = vm.getQuoteInfoLiveData()?.value ?: return
        val popup = StockLabelPopup(context, true)
        popup.bindStockInfo(data, viewModel?.getMarginRatioLiveData()?.value)
        popup.showAsDropDown(this)
        labelPopup = popup
    }

    private fun showStatusDetailDialog() {
        // Opens only when the status line is ellipsized on its first line. The dialog shows the
        // full text with the product-name label stripped out.
        if (context !is Activity) return
        val layout = statusView.layout ?: return
        if (layout.getEllipsisCount(0) == 0) return
        val regularPre = QuoteFormatter.getProductName(viewModel?.stock)
        val content = statusView.text.toString()
        val maskContent = content.replace(regularPre, "")
        CommonDialog.with(context as Activity)
            .setMessage(maskContent)
            .setTitle(null)
            .setGravity(Gravity.CENTER)
            .build()
            .show()
    }

    private fun toggleNextStock(next: Boolean) {
        toggleConsumer?.invoke(next)
    }

    // ------------------------------ Public functions ----------------------------------------

    @SuppressLint("SetTextI18n")
    override fun attachStock(stock: Stock?) {
        // Resets to placeholders until the first quote arrives. Name and code come from the stock
        // or are cleared, status and price get the default text with the flat colour, and the
        // margin, daily-margin and hsgt labels are hidden.
        nameView.text = if (stock != null) {
            StockMarketUtils.getStockName(stock)
        } else {
            null
        }
        codeView.text = if (stock != null) {
            StockMarketUtils.getStockCodeLabel(stock)
        } else {
            null
        }
        statusView.setText(R.string.stock_value_default)
        priceView?.setText(R.string.stock_value_default)
        priceView?.setTextColor(ResUtils.getAppColor(R.color.flat))
        marginStub.visibility = View.GONE
        dailyMarginStub.visibility = View.GONE
        hsgtStub.visibility = View.GONE
    }

    fun flipperRestore() {
        // Jumps back to page 0 with the animations cleared, so the reset is instant; the scroll
        // listener sets them again on its next flip.
        if (flipper.displayedChild != 0) {
            flipper.setInAnimation(null)
            flipper.setOutAnimation(null)
            flipper.displayedChild = 0
        }
    }

    fun bindViewModel(viewModel: StockDetailViewModel?) {
        // A null model is ignored and the current binding kept. Observers come off the old model
        // first, so its updates stop reaching this view. The context must be a LifecycleOwner, or
        // the cast throws.
        if (viewModel == null) return
        this.viewModel?.getQuoteLiveData(greyMarket)?.removeObserver(quoteObserver)
        this.viewModel?.getMarginRatioLiveData()?.removeObserver(marginObserver)
        this.viewModel = viewModel
        this.viewModel?.getQuoteLiveData(greyMarket)?.observe(context as LifecycleOwner, quoteObserver)
        this.viewModel?.getMarginRatioLiveData()?.observe(context as LifecycleOwner, marginObserver)
    }

    fun release() {
        labelPopup?.takeIf { it.isShowing }?.dismiss()
    }

    override fun setGreyType(@GreyType greyType: Int) {
        // Only a real change moves the quote observer from the old type's live data to the new
        // one; passing the same value does nothing.
        if (this.greyMarket != greyType) {
            viewModel?.getQuoteLiveData(this.greyMarket)?.removeObserver(quoteObserver)
            this.greyMarket = greyType
            viewModel?.getQuoteLiveData(this.greyMarket)?.observe(
                context as LifecycleOwner, quoteObserver
            )
        }
    }

    private fun shareQrSnapshot(
        logoBinding: View,
        stock: Stock,
        bitmapCapture: BitmapCapture,
        width: Int,
        height: Int,
        titleBitmap: Bitmap?,
        contentBitmap: Bitmap?,
        context: Context,
        widthDp: Float
    ) {
        // The share URL is shortened first. QrCodeCallback then builds the QR snapshot on the main
        // thread from the short URL, or from this long one if shortening fails.
        val content = StockDetailActivity.buildShareUrl(stock.id)
        StockUtils.shortenUrl(content)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QrCodeCallback(
                content, logoBinding, widthDp, this, bitmapCapture, width, height,
                titleBitmap, contentBitmap
            ))
    }

    companion object {
        /**
         * Sets the nickname text again and starts the QR snapshot with a 60dp fallback QR width,
         * against 50dp on the guest path.
         */
        @JvmStatic
        fun bindSnapshotNickname(
            logoBinding: SnapshotStockDetailBinding,
            info: UserInfo,
            titleView: StockTitleView,
            stock: Stock,
            bitmapCapture: BitmapCapture,
            width: Int,
            height: Int,
            titleBitmap: Bitmap?,
            contentBitmap: Bitmap?,
            context: Context
        ) {
            logoBinding.root.findViewById<TextView>(R.id.text_nick_name).text = info.nickname
            titleView.shareQrSnapshot(
                logoBinding.root,
                stock,
                bitmapCapture,
                width,
                height,
                titleBitmap,
                contentBitmap,
                context,
                60F
            )
        }

        @JvmStatic
        private fun loadAvatar(
            context: Context,
            info: UserInfo,
            emitter: ObservableEmitter<Bitmap>
        ) {
            // Runs on the io scheduler. A null result from the circle-cropped load becomes an
            // error, so AvatarFallbackCallback shows the default image; otherwise the bitmap is
            // emitted for AvatarBitmapCallback.
            val avatarBitmap = GlideUtil.loadTransformedBitmap(context, info.avatar, CircleCrop())
            if (avatarBitmap == null) {
                emitter.onError(NullPointerException("bitmap is null"))
            } else {
                emitter.onNext(avatarBitmap)
            }
            emitter.onComplete()
        }
    }
}
