package com.fentalor.stock.module.quote.stockquote.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.fragment.app.Fragment

/**
 * Empty page that stands in for a tab until its real fragment is inflated.
 */
class SpaceFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Space(inflater.context)
}
