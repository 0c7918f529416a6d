/*
 * Lets the user edit four quantity values for each enabled market and saves them per user as JSON
 * in shared preferences. The config is read from storage when the activity is constructed. Its
 * LongArrays go straight into the list, each after a title string, for every market whose feature
 * flag is on. Input watchers write each parsed number back into those same arrays, so edits change
 * the loaded config in place. Tapping the title bar's right view serializes that config, returns
 * RESULT_OK and closes.
 */
package com.fentalor.stock.module.trade

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ActivityCustomQuantityBinding
import com.fentalor.stock.feature.strategy.checkFeature as isFeatureEnabled
import com.fentalor.stock.views.recycler.SlimAdapter
import com.fentalor.stock.views.recycler.holder.SlimViewHolder
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.common.SingleManager
import com.yx.basic.common.feature.Feature
import com.yx.basic.util.SharedPrefsHolder
import java.text.DecimalFormat

class CustomQuantityActivity : BaseBindActivity<ActivityCustomQuantityBinding>() {
    /**
     * Loaded once at construction; the arrays inside it are the same objects placed in items and
     * changed by the inputs.
     */
    private val config = loadConfig()
    /**
     * Alternates a String title and the LongArray it heads; the adapter picks the layout from each
     * element's class.
     */
    private val items = ArrayList<Any>()
    private lateinit var  adapter: SlimAdapter
    /**
     * Keyed by EditText so that a recycled row's earlier watcher can be found and removed before a
     * new one is attached.
     */
    private val watchers = LinkedHashMap<View, TextWatcher>()
    private val formatter = DecimalFormat("#,###")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding.titleBar.rightView.setOnClickListener {
            // The watchers have already written into config, so this saves the edited values;
            // leaving the page any other way saves nothing.
            persistConfig(config)
            setResult(RESULT_OK)
            finish()
        }
        // Each market appears only when its feature is enabled; with all four off, the list is
        // empty.
        if (isFeatureEnabled(Feature.TRADE_ACCOUNT_HK)) {
            items.add(getString(R.string.hk_stock))
            items.add(config.hkQuantity)
        }

        if (isFeatureEnabled(Feature.TRADE_ACCOUNT_US)) {
            items.add(getString(R.string.us_stock))
            items.add(config.usQuantity)
        }

        if (isFeatureEnabled(Feature.TRADE_ACCOUNT_CN)) {
            items.add(getString(R.string.cn_shares_all))
            items.add(config.hsQuantity)
        }

        if (isFeatureEnabled(Feature.OPTION_ACCOUNT_OPEN)) {
            items.add(getString(R.string.us_option))
            items.add(config.usOptionQuantity)
        }

        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = SlimAdapter.create()
            .register(R.layout.item_custom_quality_title, String::class.java) { title, bind ->
                bindTitle(title, bind)
            }
            .register(R.layout.item_custom_quantity_input, LongArray::class.java) { quantity, bind ->
                bindQuantityInputs(this, quantity, bind)
            }
            .attachTo(mViewBinding.recyclerView)
            .updateData(items)
    }

    data class CustomQualityConfig(
        val typeCheck: TypeCheck = TypeCheck(),
        val hkQuantity: LongArray = longArrayOf(0, 0, 0, 0),
        val usQuantity: LongArray = longArrayOf(0, 0, 0, 0),
        val hsQuantity: LongArray = longArrayOf(0, 0, 0, 0),
        val usOptionQuantity: LongArray = longArrayOf(0, 0, 0, 0)
    ) {
        data class TypeCheck(
            val cashCheck: Boolean = true,
            val holdCheck: Boolean = true,
            val maxCheck: Boolean = true,
            val shortCheck: Boolean = true
        )
    }

    private fun bindTitle(title: String, bind: SlimViewHolder<*>) {
        bind.setText(R.id.tv_title, title)
    }

    private fun bindQuantityInputs(act: CustomQuantityActivity, quantity: LongArray, bind: SlimViewHolder<*>) {
        val views = arrayOf(R.id.et_input_1, R.id.et_input_2, R.id.et_input_3, R.id.et_input_4)
        // A new watcher is attached on every bind so that a reused row writes into the array of
        // the position it now shows, not the one it showed before.
        views.forEach { id ->
            val editText = bind.findView<EditText>(id)
            val watcher = watchers[editText]
            if (watchers.containsKey(editText)) {
                editText.removeTextChangedListener(watcher)
            }
            val newWatcher = act.attachWatcher(editText) { value ->
                val index = views.indexOf(id)
                quantity[index] = value
            }
            act.watchers[editText] = newWatcher
        }
        // Zero or negative values show as an empty field rather than "0". Setting text here fires
        // the new watchers, which reformat it, e.g. 12345 becomes "12,345".
        quantity.forEachIndexed { index, value ->
            if (value > 0) {
                bind.setText(views[index], value.toString())
            } else {
                bind.setText(views[index], "")
            }
        }
    }

    private fun attachWatcher(editText: EditText, handler: (Long) -> Unit): TextWatcher {
        val watcher = QuantityTextWatcher(editText, handler, this)
        editText.addTextChangedListener(watcher)
        return watcher
    }

    class QuantityTextWatcher(
        private val editText: EditText,
        private val handler: (Long) -> Unit,
        private val activity: CustomQuantityActivity
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * Reads the whole field, keeps only its digits and writes back the grouped form with the
         * cursor at the end. For example, "1,2345" becomes "12,345" and 12345 is passed to
         * handler. A cleared field passes 0 without reformatting.
         */
        override fun afterTextChanged(s: Editable?) {
            val text = editText.text.toString()
            if (text.isEmpty()) {
                handler(0L)
                return
            }
            // Detached while reformatting so that setText does not trigger this watcher again
            editText.removeTextChangedListener(this)
            // A digit string too long for a Long parses to null and so becomes 0.
            var long =   text.replace("\\D".toRegex(), "").toLongOrNull() ?: 0L
            val format = activity.formatter.format(long)
            editText.setText(format)
            editText.setSelection(format.length)
            handler(long)
            editText.addTextChangedListener(this)
        }
    }

    companion object {

        /**
         * Includes the current user's uuid so each account keeps its own config.
         */
        private fun storageKey(): String = "CUSTOM_QUALITY_CONFIG_JSON:${SingleManager.getUserInfo().uuid}"

        fun createIntent(context: Context): Intent {
            return Intent(context, CustomQuantityActivity::class.java)
        }

        fun loadConfig(): CustomQualityConfig {
            return try {
                val json = SharedPrefsHolder.getPrefs().getString(storageKey())
                // An empty string, or any exception while reading or parsing, gives the default
                // config: zero quantities and every check true.
                if (json.isNotEmpty()) {
                    Gson().fromJson(json, CustomQualityConfig::class.java)
                } else {
                    CustomQualityConfig()
                }
            } catch (e: Throwable) {
                CustomQualityConfig()
            }
        }

        private fun persistConfig(config: CustomQualityConfig) {
            val json = Gson().toJson(config)
            SharedPrefsHolder.getPrefs().putString(storageKey(), json)
        }
    }
}
