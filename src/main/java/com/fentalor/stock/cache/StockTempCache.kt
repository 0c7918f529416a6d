/*
 * Keeps a list of stock ids, each with the time it was last marked, as one Gson JSON array under a
 * single key in a key-value store created on first use. Every change reads the whole list, edits
 * it in memory and writes the whole list back. putTemp replaces the first entry that has the same
 * id.
 */
package com.fentalor.stock.cache

import com.google.gson.reflect.TypeToken
import com.yx.basic.common.KvStore
import com.yx.basic.common.SingleManager

class StockTempCache {
    class StockTemp(val stockId: String,
                    val  closeTime: Long = 0L
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StockTemp) return false
            if (stockId != other.stockId) return false
            if (closeTime != other.closeTime) return false
            return true
        }

        override fun hashCode(): Int {
            var result = stockId.hashCode()
            result = 31 * result + closeTime.hashCode()
            return result
        }

        override fun toString(): String {
            return "StockTemp(stockId=$stockId, closeTime=$closeTime)"
        }


    }

    companion object{
        private var cache: KvStore? = null

        /**
         * This TypeToken subclass keeps the List<StockTemp> element type at runtime, so Gson can
         * build StockTemp objects rather than generic maps.
         */
        private class StockTempListType : TypeToken<List<StockTemp>>()

        private fun getStorage(): KvStore? {
            if (cache == null) {
                synchronized(StockTempCache::class.java) {
                    if (cache == null) {
                        cache = KvStore("yxzq_temp_code")
                    }
                }
            }
            return cache
        }

        private fun findTemp(stockId: String, temps: List<StockTemp>?): StockTemp? {
            val target = temps
                ?.filter { it.stockId == stockId }
            return target?.firstOrNull()
        }

        fun getTemps(): List<StockTemp> {
            val data = getStorage()?.getString("key_stock_temp")
            return if (null == data || data.isEmpty()) {
                emptyList()
            } else {
                SingleManager.getGson()
                    .fromJson<List<StockTemp>>(data, StockTempListType().type)
            }
        }

        fun markStock(stockId: String) {
            putTemp(StockTemp(stockId, System.currentTimeMillis()))
        }


        fun getTemp(stockId: String): StockTemp {
            val temp = findTemp(stockId, getTemps())
            // An unknown id gets closeTime 0, which is earlier than any time markStock records.
            return temp ?: StockTemp(stockId)
        }

        fun saveTemps(temps: List<StockTemp>) {
            getStorage()?.putString("key_stock_temp",
                SingleManager.getGson().toJson(temps)
            )
        }

        fun putTemp(temp: StockTemp) {
            val now = getTemps().toMutableList()
            val target = findTemp(temp.stockId, now)
            // When there is no match this is remove(null), which changes nothing. The new entry is
            // appended, so the most recently put id sits at the end of the list.
            now.remove(target)
            now.add(temp)
            saveTemps(now)
        }
    }
}
