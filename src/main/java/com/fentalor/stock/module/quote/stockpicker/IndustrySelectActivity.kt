/*
 * Builds its screen in code: a multi-choice list above a confirm button. The industry list is
 * loaded while the activity's lifecycle holds, then narrowed by language and by the KEY_MARKET
 * market. Rows are ticked where the incoming list contains an equal Industry. Confirm returns the
 * ticked entries of the same list.
 */
package com.fentalor.stock.module.quote.stockpicker

import android.app.Activity
import android.content.Intent
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.monitor.api.MonitorLoader
import com.fentalor.stock.module.quote.monitor.api.bean.Industry
import com.yx.basic.base.BaseActivity
import com.yx.basic.common.GlobalConfig

/**
 * The picker's industry condition: lists the industries of the market given as KEY_MARKET, with
 * those given as KEY_INDUSTRY_CODE ticked, and hands the ticked ones back under the same key.
 */
class IndustrySelectActivity : BaseActivity() {
    private lateinit var listView: ListView
    private var industries: List<Industry> = emptyList()

    override fun initBaseView() {
        super.initBaseView()
        // In multiple-choice mode the ListView keeps the ticks itself, and confirm reads them back
        // from it.
        listView = ListView(this).apply { choiceMode = ListView.CHOICE_MODE_MULTIPLE }
        val confirm = Button(this).apply {
            setText(R.string.confirm)
            setOnClickListener { confirm() }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // A height of 0 with weight 1 gives the list all the space left over, which keeps the
            // button at the bottom.
            addView(listView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(confirm)
        })
        // A missing extra becomes an empty list, so nothing is ticked.
        val chosen = intent.getParcelableArrayListExtra<Industry>("KEY_INDUSTRY_CODE").orEmpty()
        // On failure or an unsuccessful response, industries stays empty, and confirm then returns
        // an empty list.
        MonitorLoader().getIndusTryList(0, 0, 0).compose(bindToLifecycle()).subscribe({ response ->
            if (response.isSuccess) {
                industries = response.data.getIndustryLangByLangType(GlobalConfig.getLogLevel())
                    .getIndustriesByMarket(intent.getStringExtra("KEY_MARKET")).orEmpty()
                listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, industries.map { it.name })
                // Row i of the adapter is industries[i], because both come from the same list in
                // the same order.
                industries.forEachIndexed { i, industry -> listView.setItemChecked(i, chosen.contains(industry)) }
            }
        }, { it.printStackTrace() })
    }

    private fun confirm() {
        // The filtered list is copied into an ArrayList because the Intent extra needs one.
        val checked = ArrayList(industries.filterIndexed { i, _ -> listView.isItemChecked(i) })
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("KEY_INDUSTRY_CODE", checked))
        finish()
    }
}
