/*
 * Row of three selectable text tags built from string resources, where a click reports the tag's
 * code through selectedCallback. The codes are 0, 1 and 3, each stored in its TextView's tag and
 * compared with selectedTag. setSelectedTag marks the matching view selected and clears the
 * others. skinEnabled chooses whether colors and backgrounds come through ResUtils or directly
 * from ContextCompat.
 */
package com.fentalor.stock.module.quote.stockquote.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.setOnClickWithDelay
import com.yx.basic.util.WindowUtils
import com.brirotix.support.skin.widget.SkinCompatLinearLayout

class LanguageSelectionView : SkinCompatLinearLayout {

    /**
     * Holds the last chosen code. It starts at 0, but no view is marked selected until
     * setSelectedTag runs.
     */
    private var selectedTag: Int = 0
    private var skinEnabled = true
    var selectedCallback: ((Int) -> Unit)? = null
    private val tagViews = mutableListOf<TextView>()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addTags()
    }

    /**
     * skinEnabled must be set before addTags, because createTagView reads it while building each
     * view.
     */
    constructor(context: Context, skinEnabled: Boolean) : super(context) {
        this.skinEnabled = skinEnabled
        addTags()
    }

    /**
     * Views are added left to right with codes 0, 1 and 3, so setSelectedTag(2) selects none of
     * them. Only the first has no start margin; the others sit 8dp after the previous one.
     */
    private fun addTags() {
        tagViews.add(
            createTagView(
                ResUtils.getAppString(R.string.all2),
                0,
                0
            )
        )
        tagViews.add(
            createTagView(
                ResUtils.getAppString(R.string.cn2),
                1,
                WindowUtils.dpToPx(8f)
            )
        )
        tagViews.add(
            createTagView(
                ResUtils.getAppString(R.string.en2),
                3,
                WindowUtils.dpToPx(8f)
            )
        )
    }

    /**
     * Changes only selection state; unlike a click, it never calls selectedCallback.
     */
    fun setSelectedTag(tag: Int) {
        selectedTag = tag
        for (k in tagViews) {
            k.isSelected = k.tag == tag
        }
    }

    private fun createTagView(text: String, tag: Int, marginStart: Int): TextView {
        val textView = TextView(context)
        textView.layoutParams =
            LinearLayout.LayoutParams(WindowUtils.dpToPx(30f), WindowUtils.dpToPx(16f)).apply {
                this.marginStart = marginStart
            }
        textView.tag = tag
        textView.gravity = Gravity.CENTER
        textView.text = text
        textView.textSize = 10.0f
        if (skinEnabled) {
            textView.setTextColor(
                ResUtils.getColorStateList(
                    context,
                    R.color.selector_language_selection
                )
            )
            textView.background = ResUtils.getAppDrawable(R.drawable.shape_language_selection)
        } else {
            textView.setTextColor(
                ContextCompat.getColorStateList(
                    context,
                    R.color.selector_language_selection
                )
            )
            textView.background =
                ContextCompat.getDrawable(context, R.drawable.shape_language_selection)

        }
        // Clicking the current tag does nothing. A different tag is first selected, then reported.
        textView.setOnClickWithDelay {
            val tag2 = it.tag as Int
            if (selectedTag != tag2) {
                setSelectedTag(tag2)
                selectedCallback?.invoke(tag2)
            }
        }
        addView(textView)
        return textView
    }
}
