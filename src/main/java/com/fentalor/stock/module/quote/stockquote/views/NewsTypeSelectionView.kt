/*
 * Shows two small selectable text tags in a row and reports a tag's Int id when the user taps a
 * different one. The tags are built once at construction, and each view stores its id in view.tag.
 * setSelectedTag and the click handler read that id back. selectedTag remembers the current id so
 * that repeat taps are ignored.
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
import com.yx.basic.common.GlobalConfig
import com.yx.basic.util.LanguagePrefs
import com.yx.basic.util.WindowUtils
import com.brirotix.support.skin.widget.SkinCompatLinearLayout

class NewsTypeSelectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : SkinCompatLinearLayout(context, attrs) {

    private val tagViews = arrayListOf<TextView>()
    /**
     * Starts at 0, which matches neither built tag (1 and 3), so nothing looks selected until
     * setSelectedTag is called or a tag is tapped.
     */
    private var selectedTag = 0

    private val skinEnabled = true
    var selectedCallback: ((Int) -> Unit)? = null

    init {
        addTags()
    }

    fun setSelectedTag(tag: Int) {
        selectedTag = tag
        tagViews.forEach {
            // view.tag holds a boxed Int, so this compares by value, and all other tags are
            // deselected in the same pass.
            it.isSelected = (it.tag == tag)
        }
    }

    private fun createTagView(string: String, tab: Int, marginLeft: Int): TextView {
        val view = TextView(context)
        val layoutParams: LinearLayout.LayoutParams

        // Tab 1, or a match between GlobalConfig.getLogLevel() and LANG_TYPE_EN, gets a
        // wrap-content width with 3 dp side padding; otherwise the tag is 30 dp wide. The height
        // is 16 dp in both cases.
        if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN || tab == 1) {
            view.setPadding(WindowUtils.dpToPx(3f), 0, WindowUtils.dpToPx(3f), 0)
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, WindowUtils.dpToPx(16f))
        } else {
            layoutParams = LinearLayout.LayoutParams(WindowUtils.dpToPx(30f), WindowUtils.dpToPx(16f))
        }
        layoutParams.setMarginStart(marginLeft)
        view.setLayoutParams(layoutParams)

        view.tag = tab
        view.gravity = Gravity.CENTER
        view.text = string
        view.textSize = 10F
        if (skinEnabled) {
            view.setTextColor(ResUtils.getColorStateList(context, R.color.selector_language_selection))
            view.background = ResUtils.getAppDrawable(R.drawable.shape_language_selection)
        } else {
            view.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_language_selection))
            view.background = ContextCompat.getDrawable(context, R.drawable.shape_language_selection)
        }
        view.setOnClickWithDelay {
            val findValue = it.tag as Int
            // Tapping the tag that is already selected neither reselects it nor fires the
            // callback.
            if (selectedTag == findValue) {
                return@setOnClickWithDelay
            }
            setSelectedTag(findValue)
            selectedCallback?.invoke(findValue)
        }
        // The view is added to this layout here, so the order of calls in addTags sets the order
        // on screen.
        addView(view)
        return view
    }

    private fun addTags() {
        var stockNewsTabs = ResUtils.getAppString(R.string.recommend_title)
        tagViews.add(createTagView(stockNewsTabs, 1, 0))
        stockNewsTabs = ResUtils.getAppString(R.string.en3)
        tagViews.add(createTagView(stockNewsTabs, 3, WindowUtils.dpToPx(8f)))
    }
}
