/*
 * Shows the user's trading accounts in a RecyclerView, each with total assets, holding profit and
 * today's profit. MultiAssetViewModel.assetsResponse feeds updateAccounts, which filters the
 * accounts by validAccountType, wraps them as HoldItem rows plus one trailing placeholder, and
 * refreshes the adapter. The adapter binds each row through bindAccountItem and a nested
 * holdings/orders layout. The account-type filter starts from the fragment arguments, and user
 * events can replace it later from feature switches.
 */
package com.fentalor.stock.module.trade.hold

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentalor.stock.R
import com.fentalor.stock.common.feature.FeatureSwitch
import com.fentalor.stock.databinding.FragmentAccountListBinding
import com.fentalor.stock.module.trade.api.response.AssetsResponse
import com.fentalor.stock.module.trade.hold.model.MultiAssetViewModel
import com.fentalor.stock.module.trade.hold.view.MarginHoldAndTodayOrderLayout
import com.fentalor.stock.utils.AccountUtils
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StockUtils
import com.fentalor.stock.views.MoneyTextView
import com.fentalor.stock.views.recycler.SlimAdapter
import com.fentalor.stock.views.recycler.holder.SlimViewHolder
import com.yx.basic.base.BaseActivity
import com.yx.basic.base.BaseBindFragment
import com.yx.basic.common.SingleManager
import com.yx.basic.common.UserManager
import com.yx.basic.common.feature.Feature
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.util.CommonUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class AccountListFragment : BaseBindFragment<FragmentAccountListBinding>() {

    companion object {
        /**
         * The type codes are stored under "key_account_type", and onViewCreated reads them back
         * from there.
         */
        fun newInstance(validAccountType: IntArray): AccountListFragment {
            val args = Bundle()
            args.putIntArray("key_account_type", validAccountType)
            val fragment = AccountListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * It is assigned in onViewCreated before the observer that calls updateAccounts is registered,
     * so the filter in updateAccounts always sees a value.
     */
    lateinit var validAccountType: IntArray
    /**
     * It is passed to the holdings layout on every bind and reset to false on each view creation.
     * Nothing in this class sets it to true.
     */
    private var marginExpanded = false
    /**
     * It is a snapshot of viewModel.assetsHidden taken in updateAccounts. While true,
     * bindAccountItem shows "***" in place of every amount.
     */
    private var amountHidden = false

    /**
     * Scoping the ViewModel to a parent MultiAssetFragment shares one instance with that parent.
     * Otherwise the activity scope is used, and the cast throws if the activity is not a
     * BaseActivity.
     */
    val viewModel: MultiAssetViewModel by lazy {
        val parentFragment = this.parentFragment
        if (parentFragment is MultiAssetFragment){
            ViewModelProvider(parentFragment)[MultiAssetViewModel::class.java]
        }else{
            ViewModelProvider(mActivity as BaseActivity)[MultiAssetViewModel::class.java]
        }
    }

    /**
     * The adapter holds this list by reference. updateAccounts changes it in place and then
     * notifies, so the instance must not be replaced.
     */
    val items = mutableListOf<Any>()

    /**
     * The adapter is built lazily, so the first access creates it, registers the two row layouts
     * and binds it to the items list. The Any registration has an empty binder, so the trailing
     * placeholder row stays blank.
     */
    val adapter: SlimAdapter by lazy {
        SlimAdapter.create()
            .register(R.layout.margin_account, HoldItem::class.java) { item, holder ->

                val assetItem = item.assetDetail
                bindAccountItem(holder, item)

                holder.clicked(R.id.v_assets_info) {
                    AccountActivity.start(mActivity, item.market)
                }

                holder.findViewById<MarginHoldAndTodayOrderLayout>(R.id.layout_hold_today).apply {
                    // The block is hidden when both the holdings and today's orders are null or
                    // empty. For example, empty holdInfos with null todayOrders gives GONE, and
                    // updateData is skipped.
                    visibility = if (assetItem.holdInfos.isNullOrEmpty() && assetItem.todayOrders.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    if (visibility == View.VISIBLE) {
                        updateData(item, amountHidden, marginExpanded)
                        // A click reloads today's orders for the row's market. "hk", "us" and
                        // "usoption" use their own keys, while "hs" or any other market fetches
                        // with "hk" under the key "key_today_hs".
                        setClickCallBack {
                            when (item.market) {
                                "hk" -> viewModel.fetchTodayOrders("hk", "key_today_hk")
                                "us" -> viewModel.fetchTodayOrders("us", "key_today_us")
                                "usoption" -> viewModel.fetchTodayOrders("usoption", "key_today_us_option")
                                else -> viewModel.fetchTodayOrders("hk", "key_today_hs")
                            }
                        }
                    }
                }
            }
            .register(R.layout.place_holder, Any::class.java) { item, holder ->
            }
            .attachTo(mViewBinding.recyclerView)
            .updateData(items)

    }

    /**
     * It fills in the icon, the name and three amounts. When amounts are hidden, each amount
     * becomes "***" in a muted or flat colour.
     */
    private fun bindAccountItem(holder: SlimViewHolder<*>, item: HoldItem) {
        val assetInfos = item.assetDetail
        holder.image(R.id.account_type_iv, AccountUtils.getAccountIconByType(assetInfos.appCardType))
        holder.text(R.id.account_name_tv,item.name)

        holder.findViewById<MoneyTextView>(R.id.total_asset_tv).apply {
            text = if (!amountHidden) {
                assetInfos.asset
            } else {
                "***"
            }
            setTextColor(ResUtils.getAppColor(if (!amountHidden) R.color.dark_default_text_color else R.color.dark_third_text_color))
        }

        holder.findViewById<TextView>(R.id.hold_profit_tv).apply {

            val profit =
                java.math.BigDecimal(assetInfos.totalHoldingBalance)

            // compareTo is used instead of equals so that values like 0 and 0.00 both count as
            // zero, because equals also compares scale. A zero profit is coloured flat.
            if (profit.compareTo(java.math.BigDecimal.ZERO) == 0 || amountHidden) {
                setTextColor(ResUtils.getAppColor(R.color.flat))
            } else {
                StockUtils.setPriceTextColor(profit.toDouble(), this)
            }
            // Only a positive profit gets a "+" prefix. A zero profit gets no sign, and a negative
            // profit keeps the sign produced by formatting.
            val text =
                (if (profit.compareTo(java.math.BigDecimal.ZERO) > 0) "+" else "") + CommonUtils.formatGrouped(
                    2,
                    profit.toDouble()
                )

            setText(if (amountHidden) "***" else text)
        }

        //当日盈亏
        holder.findViewById<TextView>(R.id.today_profit_tv).apply {
            // Today's profit follows the same zero test, colour and sign rules as the holding
            // profit above.
            val todayProfit = java.math.BigDecimal(assetInfos.totalTodayProfitLocal)

            if (todayProfit.compareTo(java.math.BigDecimal.ZERO) == 0 || amountHidden) {
                setTextColor(ResUtils.getAppColor(R.color.flat))
            } else {
                StockUtils.setPriceTextColor(todayProfit.toDouble(), this)
            }

            val text =
                (if (todayProfit.compareTo(java.math.BigDecimal.ZERO) > 0) "+" else "") + CommonUtils.formatGrouped(
                    2,
                    todayProfit.toDouble()
                )


            setText(
                if (amountHidden) "***" else text
            )
        }
    }

    // 更新账户数据
    private fun updateAccounts(assetsData: AssetsResponse?) {
        // The hidden flag is read only here, so a change to assetsHidden by itself does not
        // re-mask rows until the next assets update.
        amountHidden = viewModel.assetsHidden.value ?: false

        // The list is cleared first so accounts from the last response don't stay. If assetsData
        // or its list is null, the list ends up empty with no placeholder.
        items.clear()

        var accounts: List<HoldItem>? = null

        // Type code 10 maps to "us", 30 to "hk", 11 to "usoption", and any other allowed code,
        // such as 40, maps to "hs". The market string is later used for AccountActivity and the
        // order fetch.
        assetsData?.holdAssetRespVOS?.let { data ->
            accounts = data.filter { item -> item.appCardType in validAccountType }
                .map {data ->
                    when (data.appCardType) {
                        10 -> HoldItem(
                            ResUtils.getAppString(R.string.us_stock_account),
                            "us",
                            data
                        )

                        30 -> HoldItem(
                            ResUtils.getAppString(R.string.hk_stock_account),
                            "hk",
                            data
                        )

                        11 -> HoldItem(
                            ResUtils.getAppString(R.string.account_type_us_option),
                            "usoption",
                            data
                        )

                        else -> HoldItem(
                            ResUtils.getAppString(R.string.hs_stock_account),
                            "hs",
                            data
                        )
                    }
                }
        }
        accounts?.let {
            items.addAll(it)
            // The placeholder is added even when the filter leaves no accounts, in which case it
            // is the only row.
            items.add(Any()) //添加一个placeHolder
        }

        if (mViewBinding != null) {
            // This is the first adapter access if it has not happened yet, so it also creates and
            // attaches the adapter.
            adapter.notifyDataSetChanged()
        }

    }


    override fun onSkinChanged(isNightMode: Boolean) {
            // Rebinding every row makes the colours fetched from ResUtils reflect the new theme.
            adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
         // If the arguments are missing, the array is empty, which filters out every account.
         validAccountType = arguments?.getIntArray("key_account_type") ?: intArrayOf()
         marginExpanded = false

        // A layout manager is set only when none is present, so an existing one is not replaced.
        if (mViewBinding.recyclerView.layoutManager == null){
            mViewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        }
        // Attaches the adapter to the current list view; the first access also creates it.
        adapter.attachTo(mViewBinding.recyclerView)
        adapter.notifyDataSetChanged()

        // Observing with viewLifecycleOwner stops the updates when the view is destroyed. LiveData
        // also delivers its current value at once, so the list fills immediately if data is
        // already loaded.
        viewModel.assetsResponse.observe(viewLifecycleOwner) {
            updateAccounts(it)
        }
        // 更新可用账户类型
        SingleManager.getRxBus()
            .toAutoLifecycleObservable(this, UserManager.UserEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : NextObserver<UserManager.UserEvent>() {
                // On each user event, the allowed types are rebuilt from the feature switches: HK
                // gives 30, US gives 10, CN gives 40 and options gives 11.
                override fun onNext(t: UserManager.UserEvent) {
                    super.onNext(t)
                    val types = mutableListOf<Int>()
                    if (FeatureSwitch.isEnabled(Feature.TRADE_ACCOUNT_HK)) {
                       types.add(30)
                    }

                    if (FeatureSwitch.isEnabled(Feature.TRADE_ACCOUNT_US)) {
                       types.add(10)
                    }

                    if (FeatureSwitch.isEnabled(
                            Feature.TRADE_ACCOUNT_CN
                        )
                    ) {
                            types.add(40)
                    }

                    if (FeatureSwitch
                            .isEnabled(Feature.OPTION_ACCOUNT_OPEN)
                    ) {
                            types.add(11)
                    }
                    // This assignment does not refresh the list. The new filter only takes effect
                    // on the next updateAccounts call.
                    validAccountType = types.toIntArray()
                }
            })

    }

}
