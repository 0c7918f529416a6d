package com.fentalor.stock.module.trade.hold.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * The seek bar of the stop-loss percentage pop-up (stop_loss_seek_bar_layout_pop).
 */
class YXSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatSeekBar(context, attrs)
