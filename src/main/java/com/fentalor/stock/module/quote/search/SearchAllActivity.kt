/*
 * Hosts a search screen that swaps between a history page and a result page in one container,
 * driven by the text in the search box. Typing non-empty text shows the result page and posts the
 * text as the keyword on a view model scoped to this activity. Clearing the text returns to the
 * history page. The fragments reach that same view model through `viewModel`, and the keyword
 * observer writes values posted by them back into the search box. Touches outside the focused view
 * and the clear icon hide the keyboard.
 */
package com.fentalor.stock.module.quote.search

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ActivityAllSearchBinding
import com.yx.basic.base.BaseBindActivity

open class SearchAllActivity : BaseBindActivity<ActivityAllSearchBinding>() {

    /**
     * Holds the last page index passed to switchPage.
     */
    private var currentPage = 0

    /**
     * Scoped to this activity, so every fragment that reads `viewModel` shares this one instance.
     */
    private val viewModelLazy: Lazy<SearchViewModel> = lazy {
        ViewModelProvider(this).get(SearchViewModel::class.java)
    }

    /**
     * Looks up the tag first so a fragment restored by the fragment manager after recreation is
     * reused instead of a second copy being created; the tag matches the one used in initBaseData.
     */
    private val searchFragmentLazy: Lazy<SearchFragment> = lazy {
        supportFragmentManager.findFragmentByTag("search_page") as? SearchFragment ?: SearchFragment()
    }

    private val resultFragmentLazy: Lazy<SearchResultFragment> = lazy {
        supportFragmentManager.findFragmentByTag("result_page") as? SearchResultFragment ?: SearchResultFragment()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SearchAllActivity::class.java)
            context.startActivity(intent)
        }
    }

    // 0: search history page, 1: search result page
    private fun switchPage(page: Int) {
        // Both fragments stay added and only their visibility changes; commitNow applies the
        // change before returning. Any page other than 0 or 1 changes nothing on screen but is
        // still recorded.
        when (page) {
            0 -> supportFragmentManager.beginTransaction()
                .show(searchFragment)
                .hide(resultFragment)
                .commitNowAllowingStateLoss()

            1 -> supportFragmentManager.beginTransaction()
                .show(resultFragment)
                .hide(searchFragment)
                .commitNowAllowingStateLoss()
        }
        currentPage = page
    }

    private val requireViewModel: SearchViewModel
        get() = viewModelLazy.value

    /**
     * Public accessor the fragments use to share the activity's view model.
     */
    val viewModel: SearchViewModel
        get() = requireViewModel

    private val resultFragment: SearchResultFragment
        get() = resultFragmentLazy.value

    private val searchFragment: SearchFragment
        get() = searchFragmentLazy.value

    // hide the keyboard when touching outside both the focused view and the clear icon
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only a new touch is checked. The keyboard hides only when the touch misses both views,
        // so tapping the clear icon keeps it open; with no focused view isShouldHideInput returns
        // false and nothing hides.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val focusView = currentFocus
            if (isShouldHideInput(focusView, ev) && isShouldHideInput(mViewBinding.clearIcon, ev)) {
                hideKeyboard(focusView)
            }
        }
        // The event is always passed on, so hiding the keyboard does not consume the touch.
        return super.dispatchTouchEvent(ev)
    }


    override fun initBaseData() {
        super.initBaseData()
        if (!searchFragment.isAdded || !resultFragment.isAdded) {
            // On a fresh start neither fragment is added, so both go into the container in one
            // synchronous transaction under the tags the lazies look up.
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, searchFragment, "search_page")
                .add(R.id.fl_container, resultFragment, "result_page")
                .commitNowAllowingStateLoss()
        }
        switchPage(0)
    }

    override fun initBaseView() {
        super.initBaseView()

        mViewBinding.run {
            searchEditText.requestFocus()
            searchEditText.imeOptions = EditorInfo.IME_ACTION_SEARCH
            // Returning false leaves the editor's default handling of the action in place.
            searchEditText.setOnEditorActionListener { _, actionId, _ ->
                if (EditorInfo.IME_ACTION_SEARCH == actionId) hideKeyboard(searchEditText)
                false
            }
            searchEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // postValue delivers the keyword to observers later on the main thread, not during
                // this callback.
                override fun afterTextChanged(editable: Editable?) {
                    if (!TextUtils.isEmpty(editable)) {
                        switchPage(1)
                        requireViewModel.keyword.postValue(editable.toString())
                        clearIcon.visibility = View.VISIBLE
                    } else {
                        switchPage(0)
                        clearIcon.visibility = View.GONE
                    }
                }
            })

            cancelText.setOnClickListener {
                onBackPressed()
            }

            clearIcon.setOnClickListener {
                searchEditText.setText("")
            }

            /** viewModel **/
            requireViewModel.run {
                // The equality check ends the loop that setText starts: selecting history "abc"
                // posts "abc", setText fires afterTextChanged, which posts "abc" again, and this
                // time the text already matches so nothing is set.
                this.keyword.observe(this@SearchAllActivity) {
                    if (null != it) {
                        if (it != searchEditText.text.toString()) {
                            searchEditText.setText(it)
                            // Puts the cursor after the inserted keyword.
                            searchEditText.setSelection(it.length)
                        }
                    }
                }

                loading.observe(this@SearchAllActivity) {
                    if (it) {
                        showKeyboard(searchEditText)
                    } else {
                        hideKeyboard(searchEditText)
                    }
                }
            }

        }
    }


    override fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        v?.let {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            // Bounds come from getLocationInWindow and the comparisons are strict, so a touch
            // exactly on an edge counts as outside. For a view at left 10 with width 100, only x
            // from 11 to 109 counts as inside; x = 10 returns true.
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        // A null view never asks for the keyboard to be hidden.
        return false
    }


}
