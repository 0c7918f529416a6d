/*
 * Runs the trade-hold asset screen. The header shows the account type, fund account and total
 * assets. Below it are a per-currency breakdown list, an operations grid and a one-page pager of
 * account holdings. MultiAssetViewModel holds LiveData for the assets response, the hidden flag,
 * loading and currency type, and the observers set up in initBaseView redraw the header and
 * breakdown whenever a response arrives or the hide flag flips. Refreshes come from
 * pull-to-refresh, a currency pick, AssetChangeEvent or UserEvent bus posts while showing,
 * becoming visible, and a one-minute timer. Becoming hidden disposes the view model work and the
 * timer.
 */
package com.fentalor.stock.module.trade.hold

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentalor.stock.R
import com.fentalor.stock.bean.event.AssetChangeEvent
import com.fentalor.stock.bean.event.ShowStatusChange
import com.fentalor.stock.databinding.FragmentMultiAssetBinding
import com.fentalor.stock.feature.strategy.checkFeature as isFeatureOpen
import com.fentalor.stock.message.MessageCenter
import com.fentalor.stock.module.trade.api.response.AssetsResponse
import com.fentalor.stock.module.trade.bean.SelectItemBean
import com.fentalor.stock.module.trade.hold.model.MoneyType
import com.fentalor.stock.module.trade.hold.model.MultiAssetViewModel
import com.fentalor.stock.module.trade.hold.model.TradeHoldMenu
import com.fentalor.stock.module.trade.hold.view.MoneyTypePopup
import com.fentalor.stock.module.user.MessageCenterActivity
import com.fentalor.stock.navigation.errors.NetworkErrorHandler
import com.fentalor.stock.utils.AccountUtils
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.setCompoundDrawables as setDrawables
import com.fentalor.stock.utils.setGoneOrVisible
import com.fentalor.stock.utils.setOnClickWithDelay
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.dialog.CommonDialog
import com.fentalor.stock.views.itemdivider.HorizontalDividerItemDecoration
import com.fentalor.stock.views.recycler.SlimAdapter
import com.fentalor.stock.views.recycler.holder.SlimViewHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.trello.rxlifecycle4.android.FragmentEvent
import com.yx.basic.base.BaseActivity
import com.yx.basic.base.BaseBindFragment
import com.yx.basic.base.callback.NetStateListener
import com.yx.basic.common.SingleManager
import com.yx.basic.common.UserManager
import com.yx.basic.common.feature.Feature
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.model.http.api.user.UserLoader
import com.yx.basic.util.CommonUtils
import com.yx.basic.util.WindowUtils
import com.yx.basic.value.AccountSwitchEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.skin.loader.core.manager.AccountManager
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class MultiAssetFragment : BaseBindFragment<FragmentMultiAssetBinding>(), NetStateListener {
    /**
     * Kept so onSkinChanged can remove the old divider before adding a recoloured one; without the
     * reference the dividers would stack up on every skin change.
     */
    private var itemDecoration: HorizontalDividerItemDecoration? = null
    /**
     * Recomputed from scratch on every assets response and read by every row bind, so it must be
     * set before accountAdapter is notified.
     */
    private var amountHidden = false
    /**
     * Subscription of the one-minute refresh timer; replaced on each start and disposed in
     * onVisibleChange when the fragment is hidden.
     */
    private var timerDisposable: Disposable? = null

    /**
     * 第一次可见
     */
    private var firstVisible = true
    /**
     * This same list instance is handed to accountAdapter.updateData; the assets observer clears
     * and refills it in place, then notifies the adapter.
     */
    private val assetKindDetails: ArrayList<AssetsResponse.AssetKindDetail> = ArrayList()


    /**
     * Scoped to this fragment; the unsynchronized lazy means first access must come from a single
     * thread.
     */
    private val viewModel: MultiAssetViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(
            MultiAssetViewModel::class.java
        )
    }
    /**
     * Built with requireActivity, so it may only be first touched while the fragment is attached;
     * its visible items fill the operations grid.
     */
    private val accountSupport: TradeHoldMenu  by lazy(LazyThreadSafetyMode.NONE) {
        TradeHoldMenu(
            requireActivity(),
            SingleManager.getFeatureStrategy().getLabel("hk")
        )
    }
    private val userLoader: UserLoader by lazy { UserLoader() }

    /**
     * Wraps refreshViewModel so the timer tick can run it as a plain task.
     */
    private val refreshTask: Runnable = Runnable { refreshViewModel() }
    private val serviceDialog: CommonDialog by lazy { DialogHelper.showFundServiceDialog(activity) }
    /**
     * Picking an entry reloads assets for that entry's type; the position argument is not used.
     * Its itemCount also decides whether the currency label is tappable.
     */
    private val moneyTypePopup by lazy {
        MoneyTypePopup(requireContext()) { position: Int, item: MoneyType ->
            viewModel.refreshAssets(item.type)
        }
    }
    /**
     * Binds one breakdown row. The total is parsed from totalAssetLocal, or "0" when absent. The
     * percentage pill is coloured by currency and kind and filled only when the total is above
     * zero.
     */
    private val accountAdapter: SlimAdapter by lazy {
        SlimAdapter
            .create()
            .register(
                R.layout.asset_item,
                AssetsResponse.AssetKindDetail::class.java
            ) { data: AssetsResponse.AssetKindDetail, holder: SlimViewHolder<*> ->
                val assetsHidden = viewModel.assetsHidden.value!!
                val totalDada = viewModel.assetsResponse.value as? AssetsResponse
                // A non-numeric total string makes the BigDecimal constructor throw, which would
                // abort the bind.
                val asset = java.math.BigDecimal(totalDada?.totalData?.totalAssetLocal ?: "0")
                var tv: TextView = holder.findViewById<TextView>(R.id.percent_tv)
                if (asset > java.math.BigDecimal.ZERO) {
                    val bg = GradientDrawable().apply {
                        this.setColor(
                            AccountUtils.getCurrencyColor(
                                data.currency,
                                data.assetKind
                            )
                        )
                        cornerRadius = WindowUtils.dpToPx(2f).toFloat()
                    }
                    tv.background = bg
                    tv.text = if (assetsHidden) "***" else "${data.assetPercentLocal}%"
                }
                // Example: a total of 1000 with no negative row shows the pill, while a total of 0
                // hides it whatever amountHidden is.
                tv.isVisible = !amountHidden && asset > java.math.BigDecimal.ZERO
                holder.text(
                    R.id.name_tv,
                    AccountUtils.getCurrencyAccountName(data.currency, data.assetKind)
                )

                // Rounded to 2 decimals before display formatting; masked as "***" when assets are
                // hidden.
                val value = CommonUtils.formatStringDecimal(2, data.assetLocal)
                holder.text(
                    R.id.asset_tv,
                    if (assetsHidden) "***" else CommonUtils.formatKeepDecimals(value)
                )
            }
            .attachTo(mViewBinding.assetsCollapse.accountRv)
            .updateData(assetKindDetails)
    }
    /**
     * Grid cell binding; a cell gets a click listener only when its bean carries one.
     */
    private val opAdapter: SlimAdapter by lazy {
        SlimAdapter
            .create()
            .register(
                R.layout.layout_op_item2,
                SelectItemBean::class.java
            ) { data: SelectItemBean, injector: SlimViewHolder<*> ->
                injector.text(R.id.name_tv, data.text)
                injector.image(R.id.img_iv, data.textColor)
                if (data.clickListener != null) {
                    injector
                        .getItemView()
                        .setOnClickListener(data.clickListener)
                }
            }
            .attachTo(mViewBinding.assetsCollapse.opRv)
    }

    /**
     * Uses childFragmentManager so the pager's page belongs to this fragment's lifecycle.
     */
    private val pageAdapter: MultiAssetPagerAdapter by lazy {
        MultiAssetPagerAdapter(childFragmentManager)
    }

    /**
     * Wires all views and LiveData observers once. Content is pushed down by the status bar height
     * because the window is drawn transparent or immersive.
     */
    override fun initBaseView(v: View) {
        super.initBaseView(v)
        mViewBinding.layoutContent.let {
            it.setPadding(
                it.paddingLeft,
                it.paddingTop + WindowUtils.getStatusBarHeight(mActivity),
                it.paddingRight,
                it.paddingBottom
            )
        }
        mViewBinding.run {
            // The margin flag picks both the title string and the account label string.
            val account = SingleManager.getUserInfo().isMarginAccount(null)
            titleTv.setText(getString(if (account) R.string.account_type_margin else R.string.account_type_cash))
            accountTypeIv.text =
                ResUtils.getAppString(if (account) R.string.margin_account_name else R.string.cash_account_name)

            // The fund account is shown in parentheses only when non-empty; otherwise the view
            // keeps its layout text.
            if (!SingleManager.getUserInfo().fundAccount.isNullOrEmpty()) {
                fundAccountTv.text = "(" + SingleManager.getUserInfo().fundAccount + ")"
            }

            MessageCenter.getInstance().showBadge(messageIv, 0, 2)
            messageIv.setOnClickWithDelay { MessageCenterActivity.open(mActivity as BaseActivity) }
            customerIv.setOnClickWithDelay { serviceDialog.show() }

            // With one currency or none, no dropdown arrow is drawn and taps on the label do
            // nothing.
            val drawable1 =
                if (moneyTypePopup.itemCount > 1) {
                    ResUtils.getAppDrawable(R.drawable.more_down_white)
                } else {
                    null
                }
            assetsCollapse.moneyTypeTv.setDrawables(right = drawable1)
            assetsCollapse.moneyTypeTv.text =
                AccountUtils.getCurrencyName(viewModel.currencyType.value as? String)
            assetsCollapse.moneyTypeTv.setOnClickWithDelay {
                if (moneyTypePopup.itemCount > 1) {
                    moneyTypePopup
                        .showWithSelection(
                            it,
                            AccountUtils.getCurrencyName(viewModel.currencyType.value as? String)
                        )
                }
            }

            // A 1dp divider in the theme's divider colour, stored so it can be swapped on skin
            // change.
            assetsCollapse.accountRv.run {
                HorizontalDividerItemDecoration.Builder(mActivity)
                    .color(ResUtils.getAppColor(R.color.dividerColor))
                    .size(WindowUtils.dpToPx(1f))
                    .margin(0)
                    .build().also {
                        itemDecoration = it
                        addItemDecoration(itemDecoration!!)
                    }
                layoutManager = LinearLayoutManager(mActivity)
                adapter = accountAdapter
            }

            refreshLayout.setBackgroundColor(ResUtils.getAppColor(R.color.grayBackground))
            refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
                onRefreshAction(refreshLayout)
            }
            // Stops the pull-to-refresh animation whenever a load finishes, whichever trigger
            // started it.
            viewModel.loading.observe(this@MultiAssetFragment) {
                if (!it) mViewBinding.refreshLayout.finishRefresh()
            }

            // Rebuilds the header and breakdown from each response. Rows are kept only for HKD,
            // USD or CNY, matched case-insensitively. Kind 2 rows then depend on that market's
            // feature flag, and USD kind 3 on the option flag, while others stay. Example: HKD
            // kind 2 with the HK feature off is dropped, but HKD kind 1 is kept.
            viewModel.assetsResponse.observe(this@MultiAssetFragment) {

                val hide = viewModel.assetsHidden.value as Boolean?
                it?.run {
                    mViewBinding.assetsCollapse
                        .totalAssetTv
                        .text = if (hide != true) totalData?.totalAssetLocal else "***"
                    // Syncing currencyType from the server keeps the popup selection and label in
                    // step with the currency actually returned.
                    viewModel.currencyType.value = it.currency
                    mViewBinding.assetsCollapse.moneyTypeTv.text =
                        AccountUtils.getCurrencyName(currency)
                    assetKindDetails.clear()
                    // Resetting first means a null or empty list leaves the pills showable; after
                    // the reset the expression below reduces to "any kept row is negative".
                    amountHidden = false
                    assetKindDetailList?.takeIf { it.isNotEmpty() }?.run {
                        val hkOpen = isFeatureOpen(Feature.TRADE_ACCOUNT_HK)
                        val usOpen = isFeatureOpen(Feature.TRADE_ACCOUNT_US)
                        val cnOpen = isFeatureOpen(Feature.TRADE_ACCOUNT_CN)
                        val opOpen = isFeatureOpen(Feature.OPTION_ACCOUNT_OPEN)
                        val detail = filter {
                            "HKD".equals(it.currency, true)
                                    || "USD".equals(it.currency, true)
                                    || ("CNY".equals(it.currency, true))
                        }.filter {
                            when {
                                "HKD".equals(it.currency, true) && it.assetKind == 2 -> hkOpen
                                "USD".equals(it.currency, true) && it.assetKind == 2 -> usOpen
                                "CNY".equals(it.currency, true) && it.assetKind == 2
                                -> cnOpen
                                "USD".equals(it.currency, true) && it.assetKind == 3
                                -> opOpen
                                else -> true
                            }
                        }
                        assetKindDetails.addAll(detail)
                        // A negative asset hides the percentage labels
                        amountHidden =
                            !amountHidden && detail.any {
                                java.math.BigDecimal(it.assetLocal ?: "0.0")
                                    .compareTo(java.math.BigDecimal.ZERO) < 0
                            }
                    }
                    // Notified even when the list stayed empty so stale rows are cleared.
                    accountAdapter.notifyDataSetChanged()
                }
            }
            assetsCollapse.expandIv.setOnClickListener { onAssetsExpandClick(it) }
            assetsCollapse.opRv.run {
                // Five columns per grid row.
                layoutManager = GridLayoutManager(mActivity, 5)
                adapter = opAdapter
            }
            notificationBar.setMarqueeMaxLine(1)

            viewPager.run {
                setScroll(true)
                offscreenPageLimit = 1
                adapter = pageAdapter
            }

            // Initial icon state mirrors the current hidden flag before the observer first fires.
            assetsCollapse.hideAssetsIv.isSelected = viewModel.assetsHidden.value == true
            assetsCollapse.hideAssetsIv.setOnClickWithDelay() {
                val hidden = viewModel.assetsHidden.value as? Boolean
                // A null flag counts as not hidden, so the first tap hides the amounts.
                viewModel.assetsHidden.value = hidden != true
            }

            viewModel.assetsHidden.observe(this@MultiAssetFragment) { hide ->
                viewModel.assetsResponse.value = viewModel.assetsResponse.value
                assetsCollapse.hideAssetsIv.isSelected = hide
            }
            // Other screens can post ShowStatusChange to set the hidden flag; the subscription
            // ends at fragment DESTROY.
            SingleManager.getRxBus()
                .toAutoLifecycleObservable(
                    this@MultiAssetFragment,
                    ShowStatusChange::class.java,
                    FragmentEvent.DESTROY
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetworkErrorHandler<ShowStatusChange>() {
                    override fun onNext(t: ShowStatusChange) {
                        super.onNext(t)
                        viewModel.assetsHidden.value = t.hide
                    }
                })

            opAdapter.updateData(accountSupport.getVisibleItems())

            // The switch icon appears only when the user has more than one available fund account.
            val single = SingleManager.getUserInfo().availableFundAccountList.size > 1
            ivSwitchTradeAccount.setGoneOrVisible(!single)
            ivSwitchTradeAccount.setOnClickListener { onSwitchAccountClick(it) }

        }
    }

    /**
     * Bus events refresh assets only while isShowing, so a hidden fragment does not fetch;
     * onVisibleChange refreshes again when it returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowUtils.setStatusBarColor2(mActivity, android.R.color.transparent)

        SingleManager
            .getRxBus()
            .toAutoLifecycleObservable(this, AssetChangeEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NextObserver<AssetChangeEvent>() {
                override fun onNext(t: AssetChangeEvent) {
                    super.onNext(t)
                    if (isShowing) {
                        viewModel.refreshAssets()
                    }
                }
            })
        SingleManager
            .getRxBus()
            .toAutoLifecycleObservable(this, UserManager.UserEvent::class.java)
            .subscribe(object : NextObserver<UserManager.UserEvent>() {
                override fun onNext(t: UserManager.UserEvent) {
                    super.onNext(t)
                    if (isShowing) {
                        viewModel.refreshAssets()
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the message icon from the badge centre so no badge is held for a destroyed
        // view.
        MessageCenter.getInstance().removeBadge(mViewBinding.messageIv)
    }

    override fun onNetStateChanged(netConnected: Boolean) {
        if (netConnected) {
            mViewBinding.notificationBar.onNetConnected()
        } else {
            mViewBinding.notificationBar.onNetDisconnected()
        }
    }

    /**
     * Theme colours are fixed into the divider and pill drawables when built, so the divider is
     * rebuilt and rows rebound to pick up the new skin. The header background is dimmed to 0.75
     * alpha at night.
     */
    override fun onSkinChanged(isNightSkin: Boolean) {
        super.onSkinChanged(isNightSkin)
        mViewBinding.refreshLayout.setBackgroundColor(ResUtils.getAppColor(R.color.grayBackground))
        itemDecoration?.run { mViewBinding.assetsCollapse.accountRv.removeItemDecoration(this) }
        itemDecoration = HorizontalDividerItemDecoration
            .Builder(mActivity)
            .color(ResUtils.getAppColor(R.color.dividerColor))
            .size(WindowUtils.dpToPx(1f))
            .margin(0)
            .build()
            .also { mViewBinding.assetsCollapse.accountRv.addItemDecoration(it!!) }
        accountAdapter.notifyDataSetChanged()

        mViewBinding.assetsCollapse.headerBg.alpha = if (isNightSkin) 0.75f else 1.0f
    }

    /**
     * On show, the hidden flag is synced before refreshing so the first render uses the current
     * mask, and a fresh timer starts. On hide, in-flight view model work and the timer are stopped
     * and the marquee pauses.
     */
    override fun onVisibleChange(isShow: Boolean) {
        super.onVisibleChange(isShow)
        if (isShow) {
            viewModel.syncAssetsHidden()
            viewModel.refreshAssets()
            startRefreshTimer()
            firstVisible = false
            if (AccountManager.getInstance().isDefaultSkin()) {
                WindowUtils.setImmersive(mActivity)
            } else {
                WindowUtils.setFullScreen(mActivity)
            }

            mViewBinding.layoutLock.refresh(true)
        } else {
            viewModel.dispose()
            timerDisposable?.dispose()
            mViewBinding.notificationBar.pauseMarquee()
        }
    }

    private fun refreshViewModel() {
        viewModel.refreshAssets()
    }

    /**
     * The first tick fires after one minute and then every minute on the main thread. onSubscribe
     * captures the disposable so hiding can stop it. Trade status is also loaded once per start.
     */
    private fun startRefreshTimer() {
        Observable
            .interval(1, 1, TimeUnit.MINUTES)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NextObserver<Long>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    timerDisposable = d
                }

                override fun onNext(t: Long) {
                    super.onNext(t)
                    refreshTask.run()
                }
            })
        loadTradeStatus()
    }

    /**
     * Bound to the fragment lifecycle and filtered through TradeStatusMapper, so only successful
     * responses update the login flag. Status 1 sets it true and any other status sets it false,
     * then the lock layout redraws.
     */
    private fun loadTradeStatus() {
        userLoader.tradeStatus
            .compose(bindToLifecycle())
            .filter(TradeStatusMapper)
            .subscribe {
                SingleManager.getUserInfo().setTradeLogin(it.data.status == 1)
                mViewBinding.layoutLock.refresh(true)
            }
    }

    /**
     * Posts AccountSwitchEvent only when the switch succeeded; a failed or cancelled switch
     * changes nothing.
     */
    private fun onSwitchAccountClick(v: View) {
        DialogHelper.showSwitchAccountDialog(requireActivity()) { isSucceed ->
            if (isSucceed) {
                SingleManager.getRxBus().post(AccountSwitchEvent())
            }
        }
    }

    /**
     * Toggles the breakdown list and swaps the arrow icon; the clicked view must be an ImageView
     * or the cast throws.
     */
    private fun onAssetsExpandClick(view: View) {
        mViewBinding.assetsCollapse.accountRv.run {
            if (visibility == View.GONE) {
                (view as ImageView).setImageResource(R.drawable.more_up_white)
                visibility = View.VISIBLE
            } else {
                (view as ImageView).setImageResource(R.drawable.more_down_white)
                visibility = View.GONE
            }
        }
    }

    /**
     * The layout argument is unused; the animation is finished by the loading observer.
     */
    private fun onRefreshAction(it: RefreshLayout) {
        viewModel.refreshAssets()
    }
}
