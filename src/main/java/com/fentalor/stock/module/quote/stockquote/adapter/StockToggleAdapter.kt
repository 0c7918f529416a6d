/*
 * Pages through a list of stocks and builds one StockDetailFragment per position, passing the
 * stock's market, code and position in its arguments. Matching pages to views and to positions
 * relies on each fragment's mIndex, and no pager state is saved or restored.
 */
package com.fentalor.stock.module.quote.stockquote.adapter

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.fentalor.stock.R
import com.fentalor.stock.module.quote.stockquote.StockDetailFragment
import com.fentalor.stock.views.adapter.NoStorePageAdapter
import com.yx.basic.utils.log.AppLog
import com.yx.quote.domainmodel.model.Stock

class StockToggleAdapter(fm: FragmentManager, private val stocks: List<Stock>) : NoStorePageAdapter(fm) {
    private val tag = "StockToggleAdapter"
    override fun getCount(): Int {
        return stocks.size
    }

    override fun getItem(position: Int): Fragment {
        val stock = stocks[position]
        return if (stock == null) {
            SpaceFragment()
        } else {
            StockDetailFragment().apply {
                initialization(Bundle().apply {
                    putString("KEY_MARKET", stock.market)
                    putString("KEY_CODE", stock.code)
                    putInt("KEY_INDEX", position)
                })
            }
        }
    }

    /**
     * Because this returns null and restoreState does nothing, pages are rebuilt from the stock
     * list rather than brought back from saved state.
     */
    override fun saveState(): Parcelable? {
        return null;
    }

    override fun restoreState(parcelable: Parcelable?, loader: ClassLoader?) {
    }

    /**
     * A detail fragment stays at its own mIndex, and anything else gets POSITION_NONE and is
     * removed.
     */
    override fun getItemPosition(obj: Any): Int {
        return if (obj is StockDetailFragment) {
            obj.mIndex;
        } else {
            POSITION_NONE;
        }
    }

    /**
     * Besides the base check, the view's tag under R.id.view_pager must be an Int equal to the
     * fragment's mIndex; a missing or non-Int tag never matches.
     */
    override fun isViewFromObject(view: View, fragment: Any): Boolean {
        return if (super.isViewFromObject(view, fragment) && fragment is StockDetailFragment) {
            val index = fragment.mIndex;
            val vIndex = view.getTag(R.id.view_pager)
            if (vIndex is Int && index == vIndex) {
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        AppLog.logDebug(tag, "destroyItem")
    }
}
