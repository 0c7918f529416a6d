/*
 * Supplies a fixed product code string through the shared ProductCodeSource contract.
 */
package com.fentalor.stock.feature

import com.yx.basic.common.ProductCodeSource

// 返回对应的产品码
class ProductCodeProvider : ProductCodeSource {

    override fun productCode(): String {
        return "114"
    }
}
