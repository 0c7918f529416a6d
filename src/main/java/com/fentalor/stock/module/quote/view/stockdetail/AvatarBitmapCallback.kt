/*
 * Acts as a (Bitmap) -> Unit success consumer that puts a loaded avatar bitmap into the
 * image_avatar view of a snapshot footer binding.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import android.graphics.Bitmap
import android.widget.ImageView
import com.fentalor.stock.R
import com.fentalor.stock.databinding.SnapshotStockDetailBinding

internal class AvatarBitmapCallback(
    private val binding: SnapshotStockDetailBinding
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        binding.root.findViewById<ImageView>(R.id.image_avatar).setImageBitmap(bitmap)
    }
}
