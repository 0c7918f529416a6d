package com.fentalor.stock.cryptos

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.fentalor.stock.R
import com.fentalor.stock.bean.event.CodeMessage
import com.fentalor.stock.bean.event.CodedValue
import com.fentalor.stock.databinding.ActivityStockDetailLandCryptosBinding
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.base.BaseFragment
import com.yx.basic.common.SingleManager
import com.yx.quote.domainmodel.model.Stock

/**
 * The landscape page of CryptoDetailActivity's stocks: one IDetailLandView per stock
 * (CryptosDetailLandFragment for a crypto pair, StockDetailLandFragment otherwise), previous/next
 * to step through the list. On close the chart tab goes back to the portrait chart and, when opened
 * from the portrait quote, the position the user stepped to.
 */
class StockDetailLandActivity : BaseBindActivity<ActivityStockDetailLandCryptosBinding>() {

    companion object {
        @JvmStatic
        fun startActivity(context: Context, bundle: Bundle, quotePort: Boolean, openDraw: Boolean) {
            val intent = Intent(context, StockDetailLandActivity::class.java)
            intent.putExtras(bundle)
            intent.putExtra("KEY_QUOTE_PORT", quotePort)
            intent.putExtra("key_open_draw", openDraw)
            context.startActivity(intent)
        }
    }

    private val mStocks = ArrayList<Stock>()
    private var mPosition = 0
    private var mStockId: String? = null
    private var mLandView: IDetailLandView? = null

    override fun getLayoutId() = R.layout.activity_stock_detail_land_cryptos

    override fun isImmersiveStatusBar() = false

    override fun initBaseData() {
        super.initBaseData()
        // A list of ids with a position, as CryptoDetailActivity.intentExtras gives; else one stock.
        intent.getStringArrayListExtra("key_stocks")?.mapNotNullTo(mStocks) { Stock.newStock(it) }
        if (mStocks.isEmpty()) intent.getParcelableExtra<Stock>("key_stock")?.let { mStocks.add(it) }
        mPosition = intent.getIntExtra("key_position", 0)
        if (mPosition < 0 || mPosition >= mStocks.size) mPosition = 0
        // The starting stock's id: CryptoDetailActivity moves to mPosition only while it still shows it.
        mStockId = mStocks.getOrNull(mPosition)?.id
    }

    override fun initBaseView() {
        super.initBaseView()
        mViewBinding.backIcon.setOnClickListener { finish() }
        if (mStocks.size <= 1) {
            mViewBinding.preText.visibility = View.GONE
            mViewBinding.nextText.visibility = View.GONE
        }
        mViewBinding.preText.setOnClickListener { showStock(mPosition - 1, false) }
        mViewBinding.nextText.setOnClickListener { showStock(mPosition + 1, false) }
        showStock(mPosition, intent.getBooleanExtra("key_open_draw", false))
    }

    private fun showStock(position: Int, openDraw: Boolean) {
        if (mStocks.isEmpty()) return
        // Steps wrap around: before the first comes the last, after the last the first.
        mPosition = if (position < 0) mStocks.size - 1 else position % mStocks.size
        val stock = mStocks[mPosition]
        val bundle = Bundle().apply {
            putString("KEY_MARKET", stock.market)
            putString("KEY_CODE", stock.code)
            putInt("key_us_gear_type", intent.getIntExtra("key_us_gear_type", -1))
            putBoolean("key_open_draw", openDraw)
        }
        val fragment: BaseFragment = if (stock.isCryptosCoin) CryptosDetailLandFragment() else StockDetailLandFragment()
        fragment.initialization(bundle)
        supportFragmentManager.beginTransaction()
            .replace(R.id.stock_fragment_container, fragment).commitNowAllowingStateLoss()
        mLandView = fragment as IDetailLandView
    }

    fun setPreNextLayoutVisibility(visibility: Int) {
        mViewBinding.preNextLayout.visibility = visibility
    }

    override fun finish() {
        mLandView?.let {
            SingleManager.getRxBus().post(CodedValue(it.getChartTab(), it.getTsIndex()))
            it.resetChipDistribution()
        }
        if (intent.getBooleanExtra("KEY_QUOTE_PORT", false)) {
            SingleManager.getRxBus().post(CodeMessage(mPosition, mStockId))
        }
        super.finish()
    }
}
