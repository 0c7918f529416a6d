/*
 * Hosts MyStockPickFragment in the content frame. Launcher puts the market under "key_market", and
 * initBaseView reads that key back for the fragment.
 */
package com.fentalor.stock.module.quote.stockpicker

import android.content.Context
import android.content.Intent
import com.yx.basic.base.BaseActivity

/**
 * The user's saved stock pickers of one market (MyStockPickFragment), opened from the picker.
 */
class MyStockPickActivity : BaseActivity() {

    companion object {
        @JvmField
        val launcher = Launcher()
    }

    override fun initBaseView() {
        super.initBaseView()
        // After a recreation the fragment manager restores the fragment itself. Adding only when
        // none is present avoids a second copy.
        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, MyStockPickFragment.newInstance(intent.getStringExtra("key_market")))
                .commit()
        }
    }

    class Launcher {
        fun launch(context: Context, market: String?) {
            context.startActivity(Intent(context, MyStockPickActivity::class.java).putExtra("key_market", market))
        }
    }
}
