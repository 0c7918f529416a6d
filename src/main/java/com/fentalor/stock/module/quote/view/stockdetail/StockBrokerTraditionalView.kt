/*
 * Shows a quote's broker queue as a fixed table of seven rows, with the bid broker on one side and
 * the ask broker on the other. Quote updates arrive through quoteInfoObserver, which calls
 * setData. setData copies the first seven codes of each side into brokerList and asks
 * BrokerAdapter to refresh. BrokerAdapter always reports seven rows and hands each row's
 * BrokerData to a BrokerViewHolder. The holder strips a trailing "s" marker, picks colors, looks
 * up the broker's short name through BrokerManager, and skips redrawing any side whose code has
 * not changed since its last bind.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ItemBrokerTraditionalBinding
import com.fentalor.stock.databinding.ViewStockBrokerTraditionalBinding
import com.fentalor.stock.module.quote.BrokerManager
import com.fentalor.stock.utils.ResUtils.getAppColor as appColor
import com.fentalor.stock.views.fixItemLayout.FixItemAdapter
import com.fentalor.stock.views.fixItemLayout.ItemHolder
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.brirotix.support.skin.widget.SkinCompatConstraintLayout

class StockBrokerTraditionalView(context: Context, attr: AttributeSet) :
    SkinCompatConstraintLayout(context, attr) {

    private val binding = ViewStockBrokerTraditionalBinding.inflate(
        LayoutInflater.from(context), this
    )
    /**
     * Backing rows for the adapter. The list is filled to seven entries on the first quote and
     * then updated in place, so the list object handed to the adapter in init is never replaced.
     */
    private val brokerList = mutableListOf<BrokerData>()
    private val brokerAdapter by lazy { BrokerAdapter(context) }

    init {
        brokerAdapter.setDataList(brokerList)
        binding.brokerView.setAdapter(brokerAdapter)
    }

    private fun setData(quoteInfo: QuoteInfo?) {
        // A null quote, or one without broker data, leaves the rows as they were.
        val brokerQuote = quoteInfo?.getBroker_quote() ?: return
        // Seven matches BrokerAdapter.getCount. Missing or short id lists give an empty code; for
        // example, a bid list of three ids puts "" on the bid side of rows 3 to 6.
        for (i in 0 until 7) {
            val bid_id = brokerQuote.bid_id_list?.getOrNull(i) ?: ""
            val ask_id = brokerQuote.ask_id_list?.getOrNull(i) ?: ""
            // The first call appends all seven rows; later calls overwrite the codes of the
            // existing rows.
            val brokerItem = brokerList.getOrNull(i)
            if (brokerItem != null) {
                brokerItem.bidCode = bid_id
                brokerItem.askCode = ask_id
            } else {
                brokerList.add(BrokerData(bid_id, ask_id))
            }
        }
        brokerAdapter.notifyDataSetChanged()
    }

    val quoteInfoObserver: Observer<QuoteInfo?> = Observer { setData(it) }

    /**
     * One table row. Equality and hash depend on both codes, and both are var, so a row that
     * setData mutates also changes its hash.
     */
    class BrokerData(var bidCode: String, var askCode: String) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BrokerData) return false
            if (bidCode != other.bidCode) return false
            if (askCode != other.askCode) return false
            return true
        }

        override fun hashCode(): Int {
            // Combines the two codes with a multiplier of 31: hash = 31 * bidCode.hashCode() +
            // askCode.hashCode().
            var result = bidCode.hashCode()
            result = 31 * result + askCode.hashCode()
            return result
        }

        override fun toString(): String {
            return "BrokeData(bidCode=$bidCode, askCode=$askCode)"
        }


    }

    class BrokerAdapter(context: Context) :
        FixItemAdapter<BrokerAdapter.BrokerViewHolder, BrokerData>(context) {

        override fun getCount(): Int {
            // The row count is fixed and does not depend on the data list's size; it is kept equal
            // to the loop bound in setData.
            return 7
        }

        override fun createView(parent: ViewGroup): BrokerViewHolder {
            val binding = ItemBrokerTraditionalBinding.inflate(
                LayoutInflater.from(context),
                parent, false
            )
            return BrokerViewHolder(binding)
        }

        override fun bindView(holder: BrokerViewHolder?, position: Int, item: Any?) {
            // Reads the row through getItem instead of using the passed item; bind accepts a null
            // row.
            holder?.bind(getItem(position))
        }

        class BrokerViewHolder(private val binding: ItemBrokerTraditionalBinding) :
            ItemHolder(binding.root) {

            /**
             * Despite the names, prevAskCode holds the last bid code drawn and prevBidCode the
             * last ask code, as the assignments at the end of bind show. Each side is redrawn only
             * when its code differs from the stored value.
             */
            private var prevBidCode: String? = null
            private var prevAskCode: String? = null

            fun bind(data: BrokerData?) {
                // TextUtils.equals treats two nulls as equal, so a first bind with a null row
                // draws nothing and the views keep their layout defaults.
                if (!TextUtils.equals(prevAskCode, data?.bidCode)) {
                    //原始的买入的券商代码有s做区分
                    val bidCode = data?.bidCode
                    // A code that ends in "s" and has more than one character is shown without its
                    // last character, in the dark text and divider colors; for example, "1234s"
                    // shows as "1234". Anything else, including a lone "s" or null, is shown as is
                    // in the buy colors.
                    if (bidCode != null && bidCode.endsWith("s") && bidCode.length > 1) {
                        val realCode = bidCode.substring(0, bidCode.length - 1)
                        binding.bidCodeView.text = realCode
                        binding.bidCodeView.setTextColor(appColor(R.color.dark_default_text_color))
                        binding.bidDivider.setBackgroundColor(appColor(R.color.stock_broker_buy_divider))
                    } else {
                        binding.bidCodeView.text = bidCode
                        binding.bidCodeView.setTextColor(appColor(R.color.stock_broker_buy_text))
                        binding.bidDivider.setBackgroundColor(appColor(R.color.stock_broker_buy))
                    }
                    // The short-name lookup and the supported-broker check use the full code,
                    // suffix included.
                    binding.bidBrokerName.text = BrokerManager.getInstance().getAbbName(data?.bidCode)

                    if (BrokerManager.getInstance().isSupportedBroker(data?.bidCode)){
                        binding.bidBrokerName.setTextColor(appColor(R.color.broker_highlight))
                    }else{
                        binding.bidBrokerName.setTextColor(appColor(R.color.textColorDefault))
                    }
                }


                if (!TextUtils.equals(prevBidCode, data?.askCode)) {

                    val askCode = data?.askCode
                    // Same suffix rule as the bid side, using the sell colors in the else branch.
                    if (askCode != null && askCode.endsWith("s") && askCode.length > 1) {
                        val realCode = askCode.substring(0, askCode.length - 1)
                        binding.askCodeView.text = realCode
                        binding.askCodeView.setTextColor(appColor(R.color.dark_default_text_color))
                        binding.askDivider.setBackgroundColor(appColor(R.color.stock_broker_sell_divider))
                    } else {
                        binding.askCodeView.text = askCode
                        binding.askCodeView.setTextColor(appColor(R.color.stock_broker_sell_text))
                        binding.askDivider.setBackgroundColor(appColor(R.color.stock_broker_sell))
                    }
                    binding.askBrokerName.text = BrokerManager.getInstance().getAbbName(data?.askCode)

                    if (BrokerManager.getInstance().isSupportedBroker(data?.askCode)){
                        binding.askBrokerName.setTextColor(appColor(R.color.broker_highlight))
                    }else{
                        binding.askBrokerName.setTextColor(appColor(R.color.textColorDefault))
                    }
                }



                // Stored after both sides are drawn, so the next bind compares against what this
                // call displayed.
                prevAskCode = data?.bidCode
                prevBidCode = data?.askCode

            }

        }


    }
}
