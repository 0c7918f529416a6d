/*
 * Binds risk-level entries to Holder rows, showing each entry's radio as the description and its
 * name coloured by risk level.
 */
package com.fentalor.stock.module.trade.hold.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.module.trade.api.response.RiskLevelResponse
import com.fentalor.stock.utils.AccountUtils
import com.fentalor.stock.utils.ResUtils

class RiskLevelAdapter(
) : RecyclerView.Adapter<Holder>() {

    /**
     * inflater is assigned from the parent before a row is created; items starts empty.
     */
    private lateinit var inflater: LayoutInflater
    private var items: ArrayList<RiskLevelResponse.ListBean> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): Holder {
        // Reassigned from the parent's context each time a holder is created.
        inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_risk_level, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The name colour comes from the colour resource that AccountUtils.getRiskColor picks for the
     * entry's value, resolved through ResUtils.getAppColor.
     */
    override fun onBindViewHolder(holder: Holder, i: Int) {
        holder.descTv?.text = items[i].radio
        holder.nameTv?.text = items[i].name
        holder.nameTv?.setTextColor(
            ResUtils.getAppColor(
                AccountUtils.getRiskColor(items[i].value)
            )
        )
    }

}
