/*
 * Titled grid of single-choice text options. The caller supplies labels, a column count and the
 * starting checked index, then calls refresh to attach the grid. Tapping a cell stores its
 * position in the public checked field and redraws, so the caller reads checked to learn the
 * choice.
 */
package com.fentalor.stock.module.option.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.databinding.ItemOptionChainSettingsBinding
import com.fentalor.stock.databinding.LayoutItemConditionInfoBinding
import com.fentalor.stock.utils.DensityUtils
import com.fentalor.stock.views.recycler.CommenDecoration2

class OptionConditionLayout(
    context: Context,
    set: AttributeSet? = null,
    val title: String?,
    val tag: Int,
    val span: Int,
    val data: ArrayList<Pair<Int, String>>,
    var checked: Int
) :
    LinearLayout(context, set) {

    val viewBinding: LayoutItemConditionInfoBinding =
        LayoutItemConditionInfoBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Built on first use without locking, which assumes only the main thread touches it.
     */
    val mAdapter by lazy(LazyThreadSafetyMode.NONE) { Adapter(context) }

    init {
        val vertical = DensityUtils.dpToPx(24f)
        setPadding(0, vertical, 0, 0)
        orientation = VERTICAL
        viewBinding.title.text = title
    }


    fun refresh() {
        // The first call finds no adapter and sets up the grid, spacing and adapter; later calls
        // only redraw. With span 3 and five entries, the grid shows rows of 3 and 2.
        viewBinding.recyclerView.adapter?.notifyDataSetChanged() ?: viewBinding.recyclerView.run {
            layoutManager = GridLayoutManager(context, span)
            addItemDecoration(CommenDecoration2(DensityUtils.dpToPx(12f), DensityUtils.dpToPx(10f)))
            setAdapter(this@OptionConditionLayout.mAdapter)
        }
    }

    inner class Adapter(context: Context) : RecyclerView.Adapter<Adapter.Holder>() {

        private val inflater = LayoutInflater.from(context)

        inner class Holder(private val binding: ItemOptionChainSettingsBinding) :
            RecyclerView.ViewHolder(binding.root) {

            init {
                binding.root.setOnClickListener {
                    val position = bindingAdapterPosition
                    // A repeat tap on the checked cell does nothing; otherwise a full refresh is
                    // needed so the old cell loses its selected state too.
                    if (checked != position) {
                        checked = position
                        notifyDataSetChanged()
                    }
                }
            }

            fun bind(item: Pair<Int, String>) {
                // Only the label is shown; the Int half of each pair is not read here, and the
                // choice is kept as a position.
                binding.text.text = item.second
                binding.text.isSelected = checked == bindingAdapterPosition
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val binding = ItemOptionChainSettingsBinding.inflate(inflater, parent, false)
            return Holder(binding)
        }

        override fun getItemCount() = data.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.bind(data[position])
        }
    }
}
