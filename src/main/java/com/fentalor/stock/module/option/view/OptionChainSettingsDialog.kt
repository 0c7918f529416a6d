/*
 * Shows a cancelable dialog with one OptionConditionLayout row per condition, `item` rows in all,
 * where the user picks one option per row. The subclass fills the titles, options and starting
 * indexes. Construction calls the hooks in a fixed order, then builds the rows. Save reports the
 * picked (Int, String) pairs to `consumer`, while Cancel resets the rows to the last saved picks.
 * The hooks run inside the base `init`, so a subclass's own property initializers have not run yet
 * when they are called.
 */
package com.fentalor.stock.module.option.view

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.fentalor.stock.R
import com.fentalor.stock.databinding.PopupOptionChainSettingsBinding
import com.fentalor.stock.utils.setOnSafeClick
import com.fentalor.stock.views.viewbinding.BaseBindingDialog
import com.yx.basic.common.callback.SingleConsumer

abstract class OptionChainSettingsDialog(private val context: Context,
                                         val item: Int,
                                         val consumer: SingleConsumer<List<Pair<Int, String>>>?
) : BaseBindingDialog<PopupOptionChainSettingsBinding>(context) {

    private val titles = arrayOfNulls<String>(item)
    val selectedIndexs = IntArray(item)
    /**
     * Every row defaults to a span of 4 unless `initSpans` overrides it.
     */
    private val spans = IntArray(item) { 4 } // 默认span为4
    val optionsList: Array<ArrayList<Pair<Int, String>>> = Array(item) { arrayListOf() }

    /**
     * `addConditionViews` reads all four arrays, so it must run after they are loaded.
     */
    init {
        initSpans(spans, item)
        loadTitles(titles, item)
        loadOptions(optionsList, item)
        loadSelectedIndexes(selectedIndexs, item)
        addConditionViews()

        // This assumes child i of conditionLayout is row i. Each `checked` value must index into
        // `optionsList[i]`; for example, 2 needs at least three options. Saving the indexes here
        // is what lets Cancel restore them later.
        binding.saveText.setOnSafeClick {
            val selected = arrayListOf<Pair<Int, String>>()
            for (i in 0 until item) {
                val condition = binding.conditionLayout.getChildAt(i) as OptionConditionLayout
                selectedIndexs[i] = condition.checked
                selected.add(optionsList[i][selectedIndexs[i]])
            }
            consumer?.accept(selected)
            dismiss()
        }

        // Only this button rolls the rows back to the saved indexes.
        binding.cancelText.setOnSafeClick {
            for (i in 0 until item) {
                val condition = binding.conditionLayout.getChildAt(i) as OptionConditionLayout
                condition.checked = selectedIndexs[i]
            }
            dismiss()
        }
    }
    /**
     * Rows are added in index order, which the Save and Cancel loops rely on.
     */
    protected open fun addConditionViews() {
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)

        for (i in 0 until item) {
            val condition = OptionConditionLayout(
                getContext(), title = titles[i],
                span = spans[i],
                tag = i,
                data = optionsList[i],
                checked = selectedIndexs[i])
            binding.conditionLayout.addView(condition, lp)
        }
    }

    override fun configureWindow(context: Context) {
        super.configureWindow(context)
        window?.setWindowAnimations(R.style.bottom_dialog_anim_style)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }


    /**
     * Calls `refresh()` on every row before showing; a layout with no rows just shows.
     */
    fun resetAndShow(height: Int) {
        setWindowHeight(height)
        val childCount = binding.conditionLayout.childCount
        if (childCount > 0) {
            for (index in 0 until childCount) {
                val condition = binding.conditionLayout.getChildAt(index) as OptionConditionLayout
                condition.refresh()
            }
        }
        super.show()
    }

    /**
     * The default does nothing, so the spans stay 4.
     */
    open fun initSpans(spans: IntArray, length: Int) {}

    /**
     * Implementations fill the passed arrays in place; `length` always equals `item`.
     */
    abstract fun loadTitles(titles: Array<String?>, length: Int)

    abstract fun loadOptions(optionsList: Array<ArrayList<Pair<Int, String>>>, length: Int)

    abstract fun loadSelectedIndexes(indexes: IntArray, length: Int)
}
