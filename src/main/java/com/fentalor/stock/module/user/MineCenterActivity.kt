/*
 * Hosts MineFragment in its own activity and passes key_intent_activity = true in the fragment's
 * arguments. It then rebuilds the whole screen whenever an IntValue arrives on the app's RxBus.
 */
package com.fentalor.stock.module.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.fentalor.stock.R
import com.yx.basic.base.BaseActivity
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.value.IntValue
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class MineCenterActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_mine_center
    }

    override fun isImmersiveStatusBar(): Boolean {
        return false
    }

    override fun initBaseView() {
        super.initBaseView()
        val mineFragment: Fragment = MineFragment()
        val bundle = Bundle()
        bundle.putBoolean("key_intent_activity", true)
        mineFragment.setArguments(bundle)
        // commitNowAllowingStateLoss runs the replace at once, so the fragment is attached before
        // initBaseView returns. It also does not throw if the activity state was already saved.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container_view, mineFragment)
            .commitNowAllowingStateLoss()
        SingleManager.getRxBus().toAutoLifecycleObservable(this, IntValue::class.java).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(object : NextObserver<IntValue>() {
            // Any IntValue triggers recreate, and the value itself is never read.
            override fun onNext(value: IntValue) {
                recreate()
            }
        })
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MineCenterActivity::class.java))
        }
    }
}
