/*
 * Holds one condition order (market, code, order type, trigger rule, prices, quantity and expiry)
 * and flattens it into an Android Parcel so it can travel in an Intent or Bundle. writeToParcel
 * writes the ten fields in a fixed order. ParcelCreator reads them back by position into the
 * constructor, and CREATOR exposes that reader.
 */
package com.fentalor.stock.module.trade.bean

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * 条件单
 *
 */
class ConditionOrderBean(
    //市场
    var market: String = "",
    //股票代码
    var code: String = "",
    //订单类型
    val orderType: String = "LMT",
    //触发规则
    var conditionType: String = "",
    //指定价格
    val price: Double = 0.0,
    //触发价格
    val stopPrice: Double = 0.0,
    //追踪金额
    val trailingAmount: Double = 0.0,
    //委托数量
    var quantity: Long = 0,
    //失效日期类型
    var expireType: String = "",
    //失效日期
    var expireDate: String = "",
) : Parcelable {

    /**
     * This order of writes must match the order of reads in createFromParcel exactly, because
     * Parcel values have no names and are read back by position only.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(market)
            writeString(code)
            writeString(orderType)
            writeString(conditionType)
            writeDouble(price)
            writeDouble(stopPrice)
            writeDouble(trailingAmount)
            writeLong(quantity)
            writeString(expireType)
            writeString(expireDate)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class ParcelCreator : Parcelable.Creator<ConditionOrderBean> {
        override fun createFromParcel(parcel: Parcel): ConditionOrderBean {
            // The arguments follow the constructor's parameter order. Each `!!` throws if the
            // matching string slot was written as null.
            return ConditionOrderBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ConditionOrderBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConditionOrderBean> = ParcelCreator()
    }
}
