package com.fentalor.stock.views.adapter

import android.os.Parcelable

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Pager adapter that neither saves nor restores the state of its fragments.
 */
abstract class NoStorePageAdapter @JvmOverloads constructor(
    fm: FragmentManager,
    behavior: Int = FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT
) : FragmentStatePagerAdapter(fm, behavior) {
    /**
     * Returning null leaves the pages' fragment state out of the saved instance state.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    /**
     * Left empty, so a restored pager starts with no earlier fragment state.
     */
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {

    }
}
