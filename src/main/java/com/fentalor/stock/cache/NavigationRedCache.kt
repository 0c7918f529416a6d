/*
 * Tracks, per navigation label id, the red-point timestamp last saved, so a red dot counts as new
 * only when the label carries a newer stamp. Records are Gson JSON strings under a per-id key in a
 * key-value store created on first use. hasNewRedPoint only reads, so the same label keeps
 * reporting true until saveRedPoint stores its current stamp.
 */
package com.fentalor.stock.cache

import android.text.TextUtils

import com.yx.basic.common.KvStore
import com.yx.basic.common.SingleManager
import com.yx.basic.model.http.api.user.response.NavigationResponse

class NavigationRedCache {
    /**
     * Stored record for one label. A redPointStamp of null means no record exists for this id,
     * which is what getRedPoint returns when nothing is stored.
     */
    class NavigationRed(val id: Long,
                    val redPoint: Boolean? = null,
                    var redPointStamp: Long? = null) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavigationRed) return false
            if (id != other.id) return false
            if (redPoint != other.redPoint) return false
            if (redPointStamp != other.redPointStamp) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (redPoint?.hashCode() ?: 0)
            result = 31 * result + (redPointStamp?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "NavigationRed(id=$id, redPoint=$redPoint, redPointStamp=$redPointStamp)"
        }
    }

    companion object{
        private var cache: KvStore? = null

        /**
         * Creates the store on first use. The second null check inside the lock stops two threads
         * that both saw null from each creating a store.
         */
        private fun getStorage(): KvStore? {
            if (cache == null) {
                synchronized(StockTempCache::class.java) {
                    if (cache == null) {
                        cache = KvStore("navigation_settings")
                    }
                }
            }
            return cache
        }

        @JvmStatic
        fun saveRedPoint(label: NavigationResponse.Label) {
            // Labels without the red-point flag are never written, so an earlier record for that
            // id stays as it was.
            if (label.isRedPoint) {
                val navigationRed = NavigationRed(label.id.toLong(), label.isRedPoint, label.redPointTimeStamp)
                getStorage()?.putString("key_navigation_${navigationRed.id}",
                    SingleManager.getGson().toJson(
                        navigationRed
                    ))
            }
        }

        @JvmStatic
        fun hasNewRedPoint(label: NavigationResponse.Label): Boolean {
            if(label.isRedPoint) {
                val writeTimeStamp =
                    getRedPoint(label.id.toLong()).redPointStamp
                // Example: with 100 stored, a label stamp of 150 gives true and a stamp of 100
                // gives false. No stored record always gives true.
                if (writeTimeStamp != null) {
                    return label.redPointTimeStamp > writeTimeStamp
                }else {
                    return true
                }
            }
            return false
        }

        fun getRedPoint(id: Long): NavigationRed {
            val data =
                getStorage()?.getStringWithDefault("key_navigation_${id}", "")
            return if (null == data || TextUtils.isEmpty(data)) {
                NavigationRed(id)
            } else {
                SingleManager.getGson()
                    .fromJson(data, NavigationRed::class.java)
            }
        }
    }
}
