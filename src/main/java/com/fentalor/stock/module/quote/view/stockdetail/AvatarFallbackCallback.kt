/*
 * Acts as a (Throwable) -> Unit error consumer that ignores the error and shows the default avatar
 * drawable in the snapshot footer's image_avatar view.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import android.widget.ImageView
import com.fentalor.stock.R
import com.fentalor.stock.databinding.SnapshotStockDetailBinding

internal class AvatarFallbackCallback(
    private val binding: SnapshotStockDetailBinding
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        binding.root.findViewById<ImageView>(R.id.image_avatar).setImageResource(R.drawable.avatar_default)
    }
}
