/*
 * Builds one order history page that holds an inner pager with one record list per trading
 * account. create stores the account codes, the requested account code, a condition flag and
 * optional stock and date filters in the fragment arguments. The loadAccounts override turns the
 * account list into ConditionStockOrderRecordFrag or StockOrderRecordFrag pages. It hands the
 * filters only to the requested account's page and then selects that page. It works on the
 * inherited fragmentList, accountList, pagerAdapter and selectAccount.
 */
package com.fentalor.stock.module.trade.order

import android.os.Bundle
import androidx.core.os.bundleOf
import com.fentalor.stock.databinding.FragmentAllOrderBinding
import com.fentalor.stock.module.trade.order.BaseAllOrderFragment.Account
import com.fentalor.stock.module.trade.order.BaseAllOrderFragment.AccountType

class AllTradeOrderFragment : BaseAllOrderFragment<FragmentAllOrderBinding>() {
    companion object {
        /**
         * accountType is an AccountType code, not an index; condition chooses between
         * condition-order and ordinary-order record pages in loadAccounts.
         */
        fun create(
            accountList: List<AccountType>,
            accountType: Int,
            condition: Boolean,
            stockId: String?,
            dateFlag: String?,
            startDate: String?,
            endDate: String?
        ): AllTradeOrderFragment {
            val fragment = AllTradeOrderFragment()
            // Types are stored as int codes so the list can go into the Bundle. A condition page has no
            // US option page, so that account is left out of its list to keep accounts and pages in step.
            val list: MutableList<Int> = ArrayList(accountList.size)
            for (account in accountList) {
                if (condition && account == AccountType.US_OPTION) continue
                list.add(account.code)
            }
            // These three keys are always present; loadAccounts reads key_account_type and
            // key_is_condition back from here.
            val bundle = bundleOf(
                "key_account_list" to list,
                "key_account_type" to accountType,
                "key_is_condition" to condition
            )
            // Absent filters are left out entirely, so getString in loadAccounts returns null for
            // them and they are not copied on.
            if (stockId != null) {
                bundle.putString("key_stock_id", stockId)
            }
            if (dateFlag != null) {
                bundle.putString("key_date_flag", dateFlag)
            }
            if (startDate != null) {
                bundle.putString("key_start_date", startDate)
            }
            if (endDate != null) {
                bundle.putString("key_end_date", endDate)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun loadAccounts() {
        // Clearing first means a repeated load rebuilds the pages instead of appending a second
        // set.
        fragmentList?.clear()
        super.loadAccounts()
        // Only the four filter strings are copied into a fresh Bundle, which is handed to a single
        // child page.
        val args = Bundle()
        arguments?.getString("key_stock_id")?.let { args.putString("key_stock_id", it) }
        arguments?.getString("key_date_flag")?.let { args.putString("key_date_flag", it) }
        arguments?.getString("key_start_date")?.let { args.putString("key_start_date", it) }
        arguments?.getString("key_end_date")?.let { args.putString("key_end_date", it) }

        val isConditionOrder = arguments?.getBoolean("key_is_condition") ?: false
        var mainAccount: Account? = null
        var mainIndex = 0
        accountList?.withIndex()?.forEach {
            // The first account whose code equals the requested code wins, and later duplicates
            // are not treated as main. Example: accounts HK, US, HS with key_account_type set to
            // US's code give mainAccount US and mainIndex 1, so only the US page receives the
            // filters and the others get null.
            if (mainAccount == null && it.value.type.code == arguments?.getInt("key_account_type", AccountType.HK.code)) {
                mainAccount = it.value
                mainIndex = it.index
            }
            val arg = if (it.value == mainAccount) {
                args
            } else {
                null
            }
            // Types without a branch add no page, so mainIndex, a position in accountList, matches
            // the page position only while every earlier account produced a page.
            if (isConditionOrder) {
                when (it.value.type) {
                    AccountType.HK -> fragmentList?.add(
                        ConditionStockOrderRecordFrag.newInstance("hk", arg)
                    )

                    AccountType.US -> fragmentList?.add(
                        ConditionStockOrderRecordFrag.newInstance("us", arg)
                    )

                    AccountType.HS -> fragmentList?.add(
                        ConditionStockOrderRecordFrag.newInstance("hs", arg)
                    )

                    else -> {}
                }
            } else {
                when (it.value.type) {
                    AccountType.HK -> fragmentList?.add(StockOrderRecordFrag.newInstance("hk", arg))
                    AccountType.US -> fragmentList?.add(StockOrderRecordFrag.newInstance("us", arg))
                    AccountType.HS -> fragmentList?.add(StockOrderRecordFrag.newInstance("hs", arg))
                    AccountType.US_OPTION -> fragmentList?.add(StockOrderRecordFrag.newInstance("usoption", arg))
                    else -> {}
                }
            }
        }
        // A new adapter is made on each load from the rebuilt list; the !! throws if the inherited
        // list is null.
        pagerAdapter = PagerAdapter(childFragmentManager, fragmentList!!)
        mViewBinding.viewPager.adapter = pagerAdapter
        // Selection happens after the adapter is attached; when no account matched the code,
        // nothing is selected here.
        mainAccount?.let { selectAccount(it, mainIndex) }
    }
}
