/*
 * Full-screen popup that lists accounts in a RecyclerView, marks the current one and reports a
 * tapped account to a listener. Callers set the listener and call setAccounts before showing it;
 * setAccounts replaces both the adapter data and the selection. A tap on a row, on the background
 * or outside the popup dismisses it, and only a row tap notifies the listener. On Android N and
 * later, showAsDropDown resizes the popup to fill the space between the anchor's bottom and the
 * navigation bar.
 */
package com.fentalor.stock.module.trade.views

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.module.trade.order.BaseAllOrderFragment
import com.fentalor.stock.utils.AccountUtils
import com.fentalor.stock.views.recycler.SlimAdapter
import com.fentalor.stock.views.recycler.holder.SlimViewHolder
import com.yx.basic.util.WindowUtils

class AssetAccountPopup(private val context: Context) : PopupWindow(context) {

    private lateinit var recyclerView: RecyclerView
    private var dimBackground: Boolean = false

    /**
     * Set by setAccounts; rows are compared with it by equality to decide which one shows the
     * check mark.
     */
    private var selectedAccount: BaseAllOrderFragment.Account? = null
    private var listener: OnAccountSelectListener? = null

    init {
        val layoutInflater = LayoutInflater.from(context)
        val layout = layoutInflater.inflate(
            R.layout.layout_assets_pop_recycler_view, null)
        recyclerView = layout.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)

        val adapter = SlimAdapter.create()
        // Every Account item uses item_asset_account and is bound through bindAccountItem.
        adapter.register(R.layout.item_asset_account, BaseAllOrderFragment.Account::class.java
        ) { data: BaseAllOrderFragment.Account, injector: SlimViewHolder<*> ->
            bindAccountItem(data, injector)
        }
        adapter.attachTo(recyclerView)

        layout.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        contentView = layout
        // Both sizes start as MATCH_PARENT; on Android N and later showAsDropDown replaces the
        // height before showing.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Outside touches arrive at the touch interceptor as ACTION_OUTSIDE, and focusability lets
        // the popup take key events such as back.
        isOutsideTouchable = true
        isFocusable = true
        // Consumes only outside touches (after dismissing); all other events return false and
        // reach the views normally.
        setTouchInterceptor { _: View?, event: MotionEvent ->
            onTouchOutside(event) }

        // Clicks on parts of the layout that no row covers land here and close the popup.
        contentView.setOnClickListener { v: View? ->
            onBackgroundClick(v
            )
        }
    }

    /**
     * Dismisses first and then passes the holder's position and the account to the listener, if
     * one is set.
     */
    private fun onAccountClicked(data: BaseAllOrderFragment.Account, injector: SlimViewHolder<*>, v: View) {
        dismiss()

        listener?.onAccountSelected(injector.position, data)
    }

    private fun onBackgroundClick(v: View?) {
        dismiss()
    }

    private fun bindAccountItem(data: BaseAllOrderFragment.Account, injector: SlimViewHolder<*>) {
        val icon: ImageView = injector.findViewById(R.id.icon_account) as ImageView
        val name: TextView = injector.findViewById(R.id.text_account_name) as TextView
        val select: View = injector.findViewById(R.id.image_select)

        icon.setImageResource(AccountUtils.getAccountIconByType(
            data.type.code
        ))
        name.text = data.name
        // The check mark shows only on the row equal to selectedAccount; a null selection hides it
        // on every row.
        select.visibility = if (data == selectedAccount) View.VISIBLE else View.GONE

        // The click listener is set again on each bind, so it always refers to the data currently
        // bound to that row.
        injector.itemView.setOnClickListener { v: View -> onAccountClicked(
            data, injector, v
        ) }
    }

    private fun onTouchOutside(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_OUTSIDE) {
            dismiss()
            return true
        }
        return false
    }

    override fun dismiss() {
        if (dimBackground) {
            WindowUtils.setWindowAlpha(contentView.context as Activity, 1.0f)
        }
        super.dismiss()
    }

    /**
     * Worked example: screen height 2340, navigation bar 126 and anchor bottom 400 give a height
     * of 2340 - 126 - 400 = 1814. A null anchor leaves the rect at zero, so the height becomes the
     * screen height minus the navigation bar.
     */
    override fun showAsDropDown(anchor: View?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val rect = Rect()
            anchor?.getGlobalVisibleRect(rect)
            // The navigation bar is subtracted only when the context is an Activity; any other
            // context counts it as 0.
            val navBarHeight = if (context is Activity) WindowUtils.getNavigationBarHeight(
                context as Activity
            ) else 0
            val screenHeight = WindowUtils.getScreenHeight(context)
            setHeight(screenHeight - navBarHeight - rect.bottom)
        }
        super.showAsDropDown(anchor)
    }

    fun setOnAccountSelectListener(listener: OnAccountSelectListener?) {
        this.listener = listener
    }

    /**
     * The adapter is created and attached in init, so the cast and the !! only fail if something
     * replaces the RecyclerView's adapter.
     */
    fun setAccounts(accounts: List<BaseAllOrderFragment.Account?>?, currentAccount: BaseAllOrderFragment.Account?) {
        selectedAccount = currentAccount
        val adapter = recyclerView.adapter as SlimAdapter?
        adapter!!.data = accounts
    }

    /**
     * Receives the tapped row's position and its account after the popup has been dismissed.
     */
    interface OnAccountSelectListener {
        fun onAccountSelected(position: Int, account: BaseAllOrderFragment.Account?)
    }

}
