/*
 * Builds the list of trading accounts from integer codes passed in the fragment arguments and lets
 * the user switch between them from a drop-down. Each switch updates the account label and moves
 * the view pager to the page with the same index. initBaseView wires the label click before
 * loading accounts, and loadAccounts selects the first account it builds. Subclasses read the
 * shared fields fragmentList, pagerAdapter, selectedAccount and accountList. Selection by position
 * relies on the pager's page order matching the order of accountList.
 */
package com.fentalor.stock.module.trade.order

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.fentalor.stock.R
import com.fentalor.stock.databinding.FragmentAllOrderBinding
import com.fentalor.stock.module.trade.views.AssetAccountPopup
import com.fentalor.stock.utils.AccountUtils
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.setOnSafeClick
import com.yx.basic.base.BaseBindFragment
import com.yx.basic.common.SingleManager

open class BaseAllOrderFragment<T : FragmentAllOrderBinding> : BaseBindFragment<T>() {

    companion object {
        /**
         * Argument key for an integer list of AccountType codes; their order sets the order of the
         * accounts in the menu.
         */
        const val KEY_ACCOUNT_LIST = "key_account_list"
    }

    /**
     * 账户信息实体
     */
    data class Account(
        val type: AccountType,
        val name: String
    )

    /**
     * 账户类型
     */
    enum class AccountType(val code: Int) {
        /**
         * The number is the code expected in the KEY_ACCOUNT_LIST argument and passed to
         * AccountUtils to pick the account icon.
         */
        HK(30), //港股
        US(10),
        HS(40), //A股
        US_OPTION(11) //美股期权
    }

    /**
     * ViewPager adapter
     */
    protected class PagerAdapter(fragmentManager: FragmentManager, private val fragments: List<Fragment>) :
        FragmentPagerAdapter(fragmentManager) {
        override fun getCount() = fragments.size

        override fun getItem(position: Int) = fragments[position]
    }


    protected val fragmentList: MutableList<Fragment> = mutableListOf()
    protected var pagerAdapter: PagerAdapter? = null
    /**
     * Stays null if no known account code was supplied, because selectAccount ignores a null
     * account.
     */
    protected var selectedAccount: Account? = null
        private set
    protected var accountList: MutableList<Account>? = null
        private set
    /**
     * Built on the first tap of the account label and reused on later taps.
     */
    protected var accountPopup: AssetAccountPopup? = null

    override fun initBaseView(view: View) {
        super.initBaseView(view)
        showAccountMenu()
        loadAccounts()
    }

    private fun showAccountMenu() {
        // The popup is refreshed with the current list and selection on every tap, so a reload of
        // accountList shows up the next time it opens.
        mViewBinding.tvAccount.setOnSafeClick {
            if (accountPopup == null) {
                accountPopup = AssetAccountPopup(requireContext())
                accountPopup?.setOnAccountSelectListener(object : AssetAccountPopup.OnAccountSelectListener {
                    override fun onAccountSelected(position: Int, account: Account?) {
                        // The popup's position is passed on as the pager page index.
                        selectAccount(account, position)
                    }
                })
            }
            accountPopup?.setAccounts(accountList, selectedAccount)
            accountPopup?.showAsDropDown(mViewBinding.accountBar)
        }
    }

    /**
     * Maps each code to an Account whose name is a market label plus a margin or cash suffix from
     * the user info. Codes that match no AccountType are skipped, and duplicate codes give
     * duplicate entries. For example, the codes [30, 11] give an HK entry (hk_stock2 plus margin
     * or cash, checked with "hk") and then a US option entry; the HK entry is selected at page 0.
     */
    protected open fun loadAccounts() {
        val accounts = mutableListOf<Account>()
        arguments?.getIntegerArrayList(KEY_ACCOUNT_LIST)?.forEach {
            when (it) {
                AccountType.HK.code ->
                    accounts.add(
                        Account(
                            AccountType.HK,
                            ResUtils.getAppString(R.string.hk_stock2) + if (SingleManager.getUserInfo()
                                    .isMarginAccount("hk")
                            ) ResUtils.getAppString(R.string.account_type_margin) else ResUtils.getAppString(
                                R.string.account_type_cash
                            )
                        )
                    )

                AccountType.US.code ->
                    accounts.add(
                        Account(
                            AccountType.US,
                            ResUtils.getAppString(R.string.us_stock2) + if (SingleManager.getUserInfo()
                                    .isMarginAccount("us")
                            ) ResUtils.getAppString(R.string.account_type_margin) else ResUtils.getAppString(
                                R.string.account_type_cash
                            )
                        )
                    )

                // Option accounts get a fixed "accounts" suffix and no margin or cash check.
                AccountType.US_OPTION.code ->
                    accounts.add(
                        Account(
                            AccountType.US_OPTION,
                            ResUtils.getAppString(R.string.us_option) + getString(R.string.accounts)
                        )
                    )

                AccountType.HS.code ->
                    accounts.add(
                        Account(
                            AccountType.HS,
                            ResUtils.getAppString(R.string.cn_shares_all) + if (SingleManager.getUserInfo()
                                    .isMarginAccount("hs")
                            ) ResUtils.getAppString(R.string.account_type_margin) else ResUtils.getAppString(
                                R.string.account_type_cash
                            )
                        )
                    )
            }
        }
        // With a missing or empty argument this is an empty list, and the call below does nothing.
        accountList = accounts
        selectAccount(accounts.firstOrNull(), 0)
    }

    /**
     * Does nothing for null, leaving the label, the page and selectedAccount unchanged.
     */
    protected fun selectAccount(account: Account?, position: Int) {
        if (account == null) return
        mViewBinding.tvAccount.text = account.name
        // Puts the account-type icon on the left and a down arrow on the right.
        mViewBinding.tvAccount.setCompoundDrawablesWithIntrinsicBounds(
            ResUtils.getAppDrawable(AccountUtils.getAccountIconByType(account.type.code)),
            null,
            ResUtils.getAppDrawable(R.drawable.arrow_down),
            null
        )
        // Jumps to the page without animation.
        mViewBinding.viewPager.setCurrentItem(position, false)
        selectedAccount = account
    }
}
