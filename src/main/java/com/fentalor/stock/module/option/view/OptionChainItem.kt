/*
 * Shows one labelled figure of an option record, picking which figure from XML attributes at
 * construction. The constructor inflates the title/content layout, maps oci_type to an ItemType
 * and takes the title from oci_title. bindData then formats the record through
 * OptionDisplayFormatter and sets the colors that type needs.
 */
package com.fentalor.stock.module.option.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fentalor.stock.R
import com.fentalor.stock.databinding.LayoutOptionChainItemBinding
import com.fentalor.stock.module.option.OptionDisplayFormatter
import com.fentalor.stock.utils.ResUtils
import com.yx.quote.domainmodel.model.quote.data.OptionChainData

class OptionChainItem @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defAttr: Int = 0,
    defRes: Int = 0
) : ConstraintLayout(context, set, defAttr, defRes) {

    /**
     * The two-argument inflate attaches the layout's views straight to this view as its children.
     */
    private val binding: LayoutOptionChainItemBinding =
        LayoutOptionChainItemBinding.inflate(LayoutInflater.from(context), this)

    var type: ItemType = ItemType.LATEST_PRICE

    val viewBinding get() = binding

    init {
        val typedArray = context.obtainStyledAttributes(set, R.styleable.OptionChainItem)
        // The attribute is read as an ItemType ordinal: a missing value gives 0, which is
        // LATEST_PRICE, and 2 gives BID; a value past the last constant throws.
        type = ItemType.values()[typedArray.getInt(R.styleable.OptionChainItem_oci_type, 0)]
        binding.title.text = typedArray.getString(R.styleable.OptionChainItem_oci_title)
    }

    /**
     * Null shows "--" and leaves both colors as an earlier bind set them; VOLUME, TURNOVER,
     * NON_CLOSED and IMPLIED_VOLATILITY never set a color either, so a reused view keeps its old
     * one.
     */
    fun bindData(data: OptionChainData?) {
        if (data == null)
            binding.content.text = "--"
        else when (type) {
            ItemType.LATEST_PRICE -> {
                binding.content.text = OptionDisplayFormatter.formatLatestPrice(data)
                binding.content.setTextColor(OptionDisplayFormatter.getRocColor(data))
            }

            ItemType.ROC -> {
                binding.content.text = OptionDisplayFormatter.formatRoc(data)
                binding.content.setTextColor(OptionDisplayFormatter.getRocColor(data))
            }

            ItemType.BID -> {
                // Joins price and volume, so formatter results 1.25 and 30 show as 1.25(30); title
                // and content get the same color.
                binding.content.text = OptionDisplayFormatter.formatBidPrice(data) +
                    "(" + OptionDisplayFormatter.formatBidVolume(data) + ")"
                binding.content.setTextColor(ResUtils.getAppColor(R.color.ipo_pre_subscribe))
                binding.title.setTextColor(ResUtils.getAppColor(R.color.ipo_pre_subscribe))
            }

            ItemType.VOLUME -> {
                binding.content.text = OptionDisplayFormatter.formatAmount(data)
            }

            ItemType.CHG -> {
                binding.content.text = OptionDisplayFormatter.formatChangeWithSign(data)
                binding.content.setTextColor(OptionDisplayFormatter.getChangeColor(data))
            }

            ItemType.ASK -> {
                binding.content.text = OptionDisplayFormatter.formatAskPrice(data) +
                    "(" + OptionDisplayFormatter.formatAskVolume(data) + ")"
                binding.content.setTextColor(ResUtils.getAppColor(R.color.chip_support))
                binding.title.setTextColor(ResUtils.getAppColor(R.color.chip_support))
            }

            ItemType.TURNOVER -> {
                binding.content.text = OptionDisplayFormatter.formatVolumeWithUnit(data)
            }

            ItemType.NON_CLOSED -> {
                binding.content.text = OptionDisplayFormatter.formatOpenInterest(data)
            }
            ItemType.IMPLIED_VOLATILITY -> {
                binding.content.text = OptionDisplayFormatter.formatImpliedVolatility(data)
            }
        }
    }

    /**
     * Order matters: oci_type values in XML index these constants, so reordering or inserting one
     * shifts what existing layouts show.
     */
    enum class ItemType {
        LATEST_PRICE, ROC, BID, VOLUME, CHG, ASK, TURNOVER, NON_CLOSED, IMPLIED_VOLATILITY
    }
}
