/*
 * Bindable state for a seek bar (visibility, max, progress) and start and end date texts;
 * observable fields let bound views refresh on each set.
 */
package com.fentalor.stock.module.quote.stockquote

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

data class ChipDetail(
    var seekBarVisibility: ObservableInt = ObservableInt(),
    var seekBarMax: ObservableInt = ObservableInt(),
    var seekBarProgress: ObservableInt = ObservableInt(),
    var dateEnd: ObservableField<String> = ObservableField<String>(),
    var dateStart: ObservableField<String> = ObservableField<String>(),
)
