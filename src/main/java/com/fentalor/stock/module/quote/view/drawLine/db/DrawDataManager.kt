/*
 * Stores chart drawings in a greenDAO table and rebuilds them as Shape objects. saveShape inserts
 * or updates a shape depending on its isAdd flag, and toDrawDb turns its config and points into
 * Gson JSON. loadShapes and deleteShapes both go through queryDb, which filters by stock code,
 * market, k-line type and the current user's xUid. toShape maps each stored drawType number back
 * to a shape class. Most database errors are logged and swallowed, so a failed call does nothing
 * or returns an empty list.
 */
package com.fentalor.stock.module.quote.view.drawLine.db

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.greendao.gen.DrawDbDao
import com.fentalor.stock.db.DbManager
import com.zaldavex.draw.DrawConfig
import com.zaldavex.draw.DrawPoint
import com.zaldavex.draw.shape.DrawType10Shape
import com.zaldavex.draw.shape.DrawType6Shape
import com.zaldavex.draw.shape.DrawType7Shape
import com.zaldavex.draw.shape.DrawType8Shape
import com.zaldavex.draw.shape.DrawType9Shape
import com.zaldavex.draw.shape.Shape
import com.zaldavex.draw.shape.TextShape
import com.zaldavex.draw.shape.common.DrawType12Shape
import com.zaldavex.draw.shape.common.DrawType13Shape
import com.zaldavex.draw.shape.common.DrawType14Shape
import com.zaldavex.draw.shape.common.DrawType15Shape
import com.zaldavex.draw.shape.common.DrawType16Shape
import com.zaldavex.draw.shape.common.DrawType1Shape
import com.zaldavex.draw.shape.common.DrawType2Shape
import com.zaldavex.draw.shape.common.DrawType3Shape
import com.zaldavex.draw.shape.common.DrawType4Shape
import com.zaldavex.draw.shape.extra.DrawType17Shape
import com.zaldavex.draw.shape.extra.DrawType18Shape
import com.zaldavex.draw.shape.special.DrawType11Shape
import com.zaldavex.draw.shape.special.DrawType19Shape
import com.zaldavex.draw.shape.special.DrawType20Shape
import com.yx.basic.common.SingleManager
import com.yx.basic.utils.log.AppLog

class DrawDataManager {

    private val dao: DrawDbDao
    private val gson: Gson

    /**
     * Both dependencies are fetched once here. The companion builds the single instance when the
     * class is first used, so DbManager.getInstance() runs at that point.
     */
    init {
        dao = DbManager.getInstance().getDrawDbDao()
        gson = SingleManager.getGson()
    }

    companion object {
        @JvmStatic
        val instance: DrawDataManager = DrawDataManager()
    }

    /**
     * A null shape is ignored. isAdd is cleared whether or not the write succeeded, so any later
     * save of the same shape is sent to updateShape.
     */
    fun saveShape(shape: Shape?) {
        if (shape == null) return
        try {
            if (shape.isAdd) {
                insertShape(shape)
            } else {
                updateShape(shape)
            }
        } catch (e: Exception) {
            AppLog.logError("DrawDataManager", "save   " + e.message)
        }
        shape.isAdd = false
    }

    /**
     * The update is keyed by shape.id and rewrites every column from the shape. It has no try of
     * its own, so failures reach saveShape's catch.
     */
    private fun updateShape(shape: Shape) {
        val db = toDrawDb(shape)
        dao.update(db)
    }

    /**
     * The insert has its own try, so an insert failure is logged with the "add" prefix and never
     * reaches saveShape's catch.
     */
    private fun insertShape(shape: Shape?) {
        if (shape == null) return
        try {
            val dbItem: DrawDb = toDrawDb(shape)
            dao.insert(dbItem)
        } catch (e: Exception) {
            AppLog.logError("DrawDataManager", "add   " + e.message)
        }
    }

    /**
     * Deletes only by primary key. The shape's code, market and user are not checked.
     */
    fun deleteShape(shape: Shape?) {
        if (shape == null) return
        try {
            dao.deleteByKey(shape.id)
        } catch (e: Exception) {
            AppLog.logError("DrawDataManager", e.message)
        }
    }

    /**
     * limit is false, so every matching row for this user is deleted in one transaction, not just
     * the first 100.
     */
    fun deleteShapes(code:String,market:String,kLineType: Int){
        try{
            val toList = queryDb(code, market, kLineType,false)
            dao.deleteInTx(toList)
        }catch (e: Exception) {
            AppLog.logError("DrawDataManager", e.message)
        }
    }

    /**
     * Reads at most 100 rows. Any row whose drawType has no mapping comes back null from toShape
     * and is dropped from the list.
     */
    fun loadShapes(code: String, market: String, kLineType: Int): List<Shape> {
        val toList: List<DrawDb> = queryDb(code, market, kLineType,true)
        val list: MutableList<Shape> = ArrayList<Shape>()
        for (db in toList) {
            val shape = toShape(db)
            if (shape != null) {
                list.add(shape)
            }
        }
        return list
    }

    /**
     * The uid filter uses the user logged in at query time. Any exception is logged and yields an
     * empty list.
     */
    private fun queryDb(code:String,market: String,kLineType: Int,limit:Boolean):MutableList<DrawDb>{
        return try {
            val builder = dao.queryBuilder()
                .where(DrawDbDao.Properties.Code.eq(code))
                .where(DrawDbDao.Properties.Market.eq(market))
                .where(DrawDbDao.Properties.Uuid.eq(SingleManager.getUserInfo().xUid.toString()))

            // Types 100 and 101 are read as one group. For example, asking for 101 also returns
            // rows saved under 100.
            if (kLineType == 100 || kLineType == 101) {
                builder.whereOr(
                    DrawDbDao.Properties.KLineType.eq(100),
                    DrawDbDao.Properties.KLineType.eq(101)
                )
            } else {
                builder.where(DrawDbDao.Properties.KLineType.eq(kLineType))
            }

            // No ordering is set, so which 100 rows are returned is left to the database.
            if (limit){
                builder.limit(100)
            }
            builder.build().list()
        } catch (e: Exception) {
            AppLog.logError("DrawDataManager", "queryDb " + e)
            ArrayList()
        }
    }

    /**
     * uuid comes from the current user at write time, not from the shape. Config and points are
     * stored as JSON strings.
     */
    fun toDrawDb(shape: Shape): DrawDb {
        val db = DrawDb()
        db.id = shape.id
        db.code = shape.code
        db.market = shape.market
        db.kLineType = shape.kLineType
        db.drawType = shape.drawType
        db.drawConfigJson = gson.toJson(shape.drawConfig)
        db.pointJson = gson.toJson(shape.points)
        db.drawText = shape.drawText
        db.uuid = SingleManager.getUserInfo().xUid.toString()
        return db
    }

    /**
     * Numbers 1 to 20 each map to one class, and 5 maps to TextShape. Any other value returns null
     * before fields are copied.
     */
    private fun toShape(db: DrawDb): Shape? {
        var shape: Shape? = null
        when (db.drawType) {
            1 -> shape = DrawType1Shape()
            2 -> shape = DrawType2Shape()
            3 -> shape = DrawType3Shape()
            4 -> shape = DrawType4Shape()
            5 -> shape = TextShape()
            6 -> shape = DrawType6Shape()
            7 -> shape = DrawType7Shape()
            8 -> shape = DrawType8Shape()
            9 -> shape = DrawType9Shape()
            10 -> shape = DrawType10Shape()
            11 -> shape = DrawType11Shape()
            12 -> shape = DrawType12Shape()
            13 -> shape = DrawType13Shape()
            14 -> shape = DrawType14Shape()
            15 -> shape = DrawType15Shape()
            16 -> shape = DrawType16Shape()
            17 -> shape = DrawType17Shape()
            18 -> shape = DrawType18Shape()
            19 -> shape = DrawType19Shape()
            20 -> shape = DrawType20Shape()
            else -> {}
        }
        shape?.let {
            it.id = db.id
            it.code = db.code
            it.market = db.market
            it.kLineType = db.kLineType
            // The anonymous TypeToken subclasses keep the generic type, so Gson builds a
            // List<DrawPoint> and not raw maps.
            val drawConfig: DrawConfig = gson.fromJson(db.drawConfigJson, object : TypeToken<DrawConfig>() {}.type)
            it.drawConfig = drawConfig
            val drawPoints: List<DrawPoint> =
                gson.fromJson(db.pointJson, object : TypeToken<List<DrawPoint>>() {}.type)
            it.points = drawPoints
            // drawText is restored only for TextShape, although toDrawDb saves it for every shape.
            if (it is TextShape) {
                it.drawText = db.drawText
            }
        }
        return shape
    }
}
