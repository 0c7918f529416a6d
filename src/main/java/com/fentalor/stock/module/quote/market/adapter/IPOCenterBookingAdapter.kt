/*
 * Binds IPO booking rows, where each BookingStock shows its name and code plus an optional
 * margin-booking section and an optional ECM section, each with its own throttled click targets.
 * The adapter holds an untyped list set by setItems and one click callback, and hands both to each
 * holder on bind. Depending on what was tapped, the callback receives the margin item, the ECM
 * item or the ECM help value.
 */
package com.fentalor.stock.module.quote.market.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.databinding.ItemIpocenterBookingBinding
import com.fentalor.stock.module.quote.market.viewmodel.IPOBookingViewModel
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

class IPOCenterBookingAdapter : RecyclerView.Adapter<IPOCenterBookingAdapter.BookingViewHolder>() {

    /**
     * The list is untyped, and only BookingStock entries get bound.
     */
    private var items: List<Any>? = null
    private var clickListener: ((Any?) -> Unit)? = null

    fun setItems(data: List<Any>?) {
        this.items = data
        // Every row is rebound, because no per-item change is computed.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(clickListener: ((Any?) -> Unit)?) {
        this.clickListener = clickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingViewHolder {
        return BookingViewHolder(
            ItemIpocenterBookingBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: BookingViewHolder, position: Int) {
        (items?.getOrNull(position) as? IPOBookingViewModel.BookingStock)?.let {
            holder.bindData(it, clickListener)
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    class BookingViewHolder constructor(private val binding: ItemIpocenterBookingBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(data: IPOBookingViewModel.BookingStock, clickClosure: ((Any?) -> Unit)?) {
            binding.stockNameTv.text = data.name
            binding.stockCodeTv.text = data.code

            // With no marginItem, the run branch hides both the button and the margin section, so
            // a recycled row does not keep them.
            data.marginItem?.let {
                binding.bookingTv.text = it.buttonText
                binding.bookingTv.background = it.buttonBgRes
                binding.bookedAmountTv.text = it.usedAmount
                binding.remainAmountTv.text = it.unusedAmount
                binding.endTimeTv.text = it.endTime
                binding.remainingTime.text = it.remainingTime
                binding.bookingTv.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe { _ -> clickClosure?.invoke(it) }
                binding.bookingTv.visibility = View.VISIBLE
                binding.marginContainer.visibility = View.VISIBLE
            } ?: run {
                binding.bookingTv.visibility = View.GONE
                binding.marginContainer.visibility = View.GONE
            }

            binding.clickArea.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Row taps prefer the margin item and fall back to the ECM item, and with
                    // neither the tap is dropped. A stock that has both reports its margin item.
                    val item = data.marginItem ?: data.ecmItem ?: return@subscribe
                    clickClosure?.invoke(item)
                }

            // This section is hidden first so that a row recycled from a stock with ECM data does
            // not keep showing it.
            binding.ecmContainer.visibility = View.GONE
            data.ecmItem?.let { ecmBooking ->
                binding.ecmContainer.visibility = View.VISIBLE
                binding.boardTv.text = ecmBooking.board
                binding.statusTv.text = ecmBooking.status
                binding.applyDateTv.text = ecmBooking.applyDate
                binding.ecmBookingTv.text = ecmBooking.buttonText
                binding.ecmBookingTv.background = ecmBooking.buttonBgRes
                binding.ecmContainer.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe { clickClosure?.invoke(ecmBooking) }
                // The tip icon sends globalPlacingHelp rather than the ECM item, so the callback
                // has to tell the two apart.
                binding.ecmTipIv.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe { clickClosure?.invoke(ecmBooking.globalPlacingHelp) }
            }

        }
    }

}
