/*
 * Gives the trade code one shared KvStore and builds keys scoped to the logged-in user by
 * appending that user's uuid.
 */
package com.fentalor.stock.module.trade.helper

import com.yx.basic.common.KvStore
import com.yx.basic.common.SingleManager

class TradeCacheHolder {
    companion object {
        fun getCache(): KvStore {
            return CacheHolder.cache
        }

        fun buildUserKey(key: String): String {
            return key + SingleManager.getUserInfo().uuid
        }
    }

    /**
     * The nested object is initialised on its first access, so the store is created once, on the
     * first getCache call.
     */
    private object CacheHolder {
        val cache = KvStore("zaldavex")
    }
}
