@file:JvmName("StockUtils")

package com.yx.basic.util

import com.yx.basic.common.callback.SingleConsumer
import com.yx.basic.model.optstock.api.OptGetResponse
import com.yx.basic.value.Pair2
import com.yx.basic.value.StockQuoteData
import com.yx.quote.domainmodel.model.Stock
import java.security.MessageDigest

/**
 * 将 Stock 对象的类型信息转换为 StockQuoteData 类型
 *
 * @receiver Stock 要转换的股票对象，可为 null
 * @return StockQuoteData 转换后的实例，股票为 null 时各类型为 0
 */
public fun Stock?.getStockType(): StockQuoteData = StockQuoteData(this?.type1 ?: 0, this?.type2 ?: 0, this?.type3 ?: 0)

/**
 * 设置股票对象的类型标识
 * 将 StockQuoteData 中的类型信息设置到 Stock 对象中
 *
 * @receiver Stock 要更新的股票对象
 * @param stockType 类型数据，可为 null，为 null 时不做处理
 */
public fun Stock.setStockType(stockType: StockQuoteData?) {
    // A null stockType leaves all three types unchanged. Otherwise all three are overwritten
    // together.
    stockType?.let {
        type1 = it.type1
        type2 = it.type2
        type3 = it.type3
    }
}

/**
 * 获取字符串的 MD5 哈希值
 *
 * @receiver String 原始字符串对象
 * @return String 小写十六进制表示的 MD5 值
 */
fun String.md5(): String {
    val instance: MessageDigest = MessageDigest.getInstance("MD5")
    // Kotlin's toByteArray uses UTF-8, so non-ASCII text is hashed as its UTF-8 bytes.
    val digest:ByteArray = instance.digest(this.toByteArray())
    // %02x pads each byte to two digits and formats negative bytes as unsigned, so -1 gives "ff".
    // The result is always 32 characters.
    return digest.joinToString("") { "%02x".format(it) }
}

/**
 * 将 StockBean 对象的类型信息转换为 StockQuoteData 类型
 *
 * @receiver GroupBean.StockBean? 要转换的对象，可为 null
 * @return StockQuoteData 转换后的实例，对象为 null 时各类型为 0
 */
public fun OptGetResponse.GroupBean.StockBean?.fromStockBean(): StockQuoteData = StockQuoteData(
    this?.type1 ?: 0, this?.type2 ?: 0, this?.type3 ?: 0
)


/**
 * 遍历 Map 并在每项回调时传递 Pair 对象
 * 遍历 Map 中的所有 Entry，将 Entry 转换为 Pair 格式后通过 SingleConsumer 回调
 *
 * @param K Map 的 Key 类型
 * @param V Map 的 Value 类型
 * @param map 要遍历的 Map
 * @param callback 回调函数，可为 null，遍历到每项时传递对应的 Pair 对象
 */
public fun <K, V> forEachEntry(map: Map<K, V>, callback: SingleConsumer<Pair2<K, V>>?) {
    for (entry in map.entries) {
        // A null callback walks the map without effect. A new Pair2 is made for every entry.
        callback?.accept(Pair2(entry.key, entry.value))
    }
}
