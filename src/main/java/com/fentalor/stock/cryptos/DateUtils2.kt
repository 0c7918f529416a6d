/*
 * Converts epoch-millisecond values and date strings into display text. On Android O and above it
 * uses java.time; below O it uses SimpleDateFormat with Date or Calendar. Public entry points take
 * either a literal pattern or a string resource id, which ResUtils resolves to a pattern before
 * formatting. On O and above, incoming strings are parsed by generateLocalDateTime, which falls
 * back to a date-only parse. The relative "time ago" text comes from getInformationTime, which
 * hands off to one of two parallel implementations with the same decision ladder. Null inputs
 * yield an empty string; getDateWeekName is the one public method declared to throw
 * ParseException.
 */
package com.fentalor.stock.cryptos

import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.base.BaseApplication
import com.yx.basic.util.LocaleHelper
import com.yx.basic.utils.log.AppLog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils2 {
    const val FORMAT_DEFAULT = "yyyy-MM-dd HH:mm:ss"
    const val FORMAT_YMD_HM = "yyyyMMddHHmm"
    const val FORMAT_YMD_HMS = "yyyyMMddHHmmss"
    /**
     * generateLocalDateTime compares against this exact string to switch to a parser whose
     * millisecond field is fixed at three digits.
     */
    const val FORMAT_YMD_HMS_S = "yyyyMMddHHmmssSSS"


    /**
     * Formats with the pattern held in the format_default string resource; a null value gives an
     * empty string.
     */
    @JvmStatic
    fun timeStampToDefault(timer: Long?): String {
        return timeStampToDateString(timer, R.string.format_default)
    }

    fun timeStampToMD(timer: Long?): String {
        return timeStampToDateString(timer, R.string.format_MM_DD)
    }

    /**
     * @param info    时间戳毫秒级
     * @param format 格式
     * @return
     */
    @JvmStatic
    fun timeStampToDateString(info: Long?, @StringRes format: Int): String {
        if (info == null) {
            return ""
        }
        val formatStr = ResUtils.getAppString(format)
        // On O and above the instant is shown at the fixed +08:00 offset. The older branch formats
        // a Date in the device's default time zone and default locale, so the two branches can
        // print different wall-clock times.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val time: LocalDateTime = Instant.ofEpochMilli(info)
                .atZone(
                    ZoneId.of("+8")
                )
                .toLocalDateTime()
            formatDateString(time, formatStr)
        } else {
            val date = Date(info)
            formatDateString(date, formatStr)
        }
    }


    /**
     * 获取当前系统的时间
     *
     * @param pattern 时间的格式
     * @return
     */
    @JvmStatic
    fun getNowDateString(pattern: String): String {
        // On O and above only LocalDate.now() is formatted, so the pattern may hold date fields
        // only; hour or minute letters make java.time throw. The older branch formats the full
        // current time in the app's language locale.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val date = LocalDate.now()
            formatDateString(date, pattern)
        } else {
            val locale = LocaleHelper.getLanguageLocale(BaseApplication.getInstance())
            val df = SimpleDateFormat(pattern, locale)
            df.format(Date())
        }
    }

    /**
     * 获取当前系统的时间
     *
     * @return
     */
    @JvmStatic
    fun getNowDateString(): String {
        val format = ResUtils.getAppString(R.string.format_YYYY_MM_DD)
        return getNowDateString(format)
    }

    /**
     * 时间转化
     * @param oldPattern 旧的时间格式
     * @param newFormat 新的时间格式
     * @return 新格式的时间
     */
    @JvmStatic
    fun changeDateFormat(date: String?, oldPattern: String, newFormat: Int): String {
        if (date == null) {
            return ""
        }
        // Parses date with oldPattern and re-renders it with the pattern behind the newFormat
        // resource id. A null parse result gives an empty string, and any parse or pattern
        // exception is logged and also turned into an empty string.
        return try {
            val new = ResUtils.getAppString(newFormat)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val dateTime = generateLocalDateTime(date, oldPattern)
                if (dateTime == null) {
                    return ""
                }
                dateTime.format(DateTimeFormatter.ofPattern(new))
            } else {
                val locale = LocaleHelper.getLanguageLocale(BaseApplication.getInstance())
                // Input is read under Locale.CHINESE while output uses the app's language locale,
                // so text fields such as month names are parsed and printed in different locales.
                val sdf = SimpleDateFormat(oldPattern, Locale.CHINESE)
                val parsed = sdf.parse(date) ?: return ""
                SimpleDateFormat(new, locale).format(parsed)
            }
        } catch (e: Exception) {
            AppLog.logError(TAG, "changeDateFormat: $e")
            ""
        }
    }

    /**
     * Overload for input already laid out as FORMAT_DEFAULT.
     */
    @JvmStatic
    fun changeDateFormat(date: String?, format: Int): String {
        return changeDateFormat(date, FORMAT_DEFAULT, format)
    }
    /**
     * @param time  时间字符串
     * @param format    时间类型
     * @return
     */
    @JvmStatic
    @Throws(ParseException::class)
    fun getDateWeekName(time: String?, format: String): String {
        if (time == null) {
            return ""
        }
        // Returns the abbreviated weekday name (pattern EEE) in the app's language locale.
        // Unparseable text throws ParseException to the caller instead of returning empty text.
        val locale = LocaleHelper.getLanguageLocale(BaseApplication.getInstance())
        val sdf = SimpleDateFormat(format, Locale.CHINESE)
        val parse = sdf.parse(time) ?: return ""
        val dateFormat = SimpleDateFormat("EEE", locale)
        return dateFormat.format(parse)
    }

    /**
     * Treats the Long's decimal digits as a yyyyMMddHHmm string, so the value must be 12 digits in
     * that layout. A failed parse ends as an empty string via changeDateFormat.
     */
    @JvmStatic
    fun formatTime12(time: Long?, format: Int): String {
        if (time == null) {
            return ""
        }
        return changeDateFormat(time.toString(), FORMAT_YMD_HM, format)
    }

    /**
     * Same as formatTime12 but for a 17-digit yyyyMMddHHmmssSSS value, which selects the
     * fixed-width millisecond parser on O and above.
     */
    @JvmStatic
    fun formatTime17(time: Long?, format: Int): String {
        if (time == null) {
            return ""
        }
        return changeDateFormat(time.toString(), FORMAT_YMD_HMS_S, format)
    }


    /**
     * Returns null instead of throwing when the text does not form a date under the formatter.
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    private fun generateLocalDate(date: String, formatter: DateTimeFormatter): LocalDate? {
        return try {
            LocalDate.parse(date, formatter)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    private fun generateLocalDateTime(date: String?, format: String): LocalDateTime? {
        if (date == null) {
            return null
        }
        // The 17-digit layout gets a builder: 14 digits through the seconds field, then exactly 3
        // digits of milliseconds, so the digits split as 14 plus 3.
        val formatter: DateTimeFormatter = if (format == FORMAT_YMD_HMS_S) {
            DateTimeFormatterBuilder()
                .appendPattern(FORMAT_YMD_HMS)
                .appendValue(ChronoField.MILLI_OF_SECOND, 3)
                .toFormatter()
        } else {
            DateTimeFormatter.ofPattern(format)
        }
        return try {
            LocalDateTime.parse(date, formatter)
        } catch (e: Exception) {
            // When the pattern carries no time fields, LocalDateTime.parse fails and the same
            // formatter is tried as a LocalDate. For example, a yyyy-MM-dd pattern yields midnight
            // of that day; if both parses fail, the result is null.
            generateLocalDate(date, formatter)?.atStartOfDay()
        }
    }

    @JvmStatic
    fun getInformationTime(createTime: String?): String {
        return getInformationTime(createTime, FORMAT_DEFAULT)
    }

    @JvmStatic
    fun getInformationTime(createTime: String?, oldPattern: String): String {
        if (createTime == null) {
            return ""
        }
        // Both branches apply the same ladder: year, then day of year, then hour, then minute.
        // Only the date API differs between them.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            informationTimeAboveO(createTime, oldPattern)
        } else {
            informationTimeBelowO(createTime, oldPattern)
        }
    }

    @JvmStatic
    fun getInformationTime(timestamp: Long?): String {
        if (timestamp == null) {
            return ""
        }
        // Only a 13-digit value, that is epoch milliseconds, is accepted; a 10-digit seconds value
        // is logged and returns empty. The value is rendered as a FORMAT_DEFAULT string in the
        // device time zone, then parsed back by the string overload.
        val timeStr = timestamp.toString()
        return if (timeStr.length != 13) {
            Log.e(TAG, "getInformationTime: 传入时间戳格式错误")
            ""
        } else {
            getInformationTime(
                SimpleDateFormat(FORMAT_DEFAULT, Locale.CHINESE).format(
                    Date(
                        timestamp
                    )
                ), FORMAT_DEFAULT
            )
        }
    }

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    private fun formatDateString(date: LocalDate, format: String): String {
        val formatter = DateTimeFormatter.ofPattern(format)
        return date.format(formatter)
    }

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    private fun formatDateString(time: LocalDateTime, format: String): String {
        val formatter = DateTimeFormatter.ofPattern(format)
        return time.format(formatter)
    }

    @JvmStatic
    private fun formatDateString(date: Date?, format: String): String {
        if (date == null) {
            return ""
        }
        // Uses Locale.getDefault() rather than the app language locale used by the other
        // formatting paths.
        val df = SimpleDateFormat(format, Locale.getDefault())
        return df.format(date)
    }

    /**
     * 以前信息时间
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun informationTimeAboveO(createTime: String, format: String): String {
        return try {
            val parse = generateLocalDateTime(createTime, format)
            val now = LocalDateTime.now()
            // An unparseable string is returned as given rather than as empty text.
            if (parse == null) {
                return createTime
            }
            // Checks run from coarse to fine. An earlier year shows full date and time, and a
            // lower day of year shows month, day and time. The same day with a positive hour
            // difference shows only hours and minutes.
            if (now.year > parse.year) {
                return parse.format(DateTimeFormatter.ofPattern(ResUtils.getAppString(R.string.format_YYYY_MM_DD_HH_MM)))
            } else if (now.dayOfYear > parse.dayOfYear) {
                return parse.format(DateTimeFormatter.ofPattern(ResUtils.getAppString(R.string.format_MM_DD_HH_MM)))
            } else if (now.dayOfYear == parse.dayOfYear) {
                val fr = now.hour - parse.hour
                if (fr > 0) {
                    return parse.format(DateTimeFormatter.ofPattern(ResUtils.getAppString(R.string.format_HH_MM)))
                }
            }
            // Only the minute fields are compared here. For example, parsed 14:20 with now 14:23
            // gives 3 and the minute-ago string, 14:22 gives the one-minute string, and 14:23
            // gives just-now. Any other difference, including a negative one, returns createTime
            // unchanged.
            val min = now.minute - parse.minute
            if (min in 2..59) {
                return ResUtils.getAppFormattedString(R.string.date_minute_ago, now.minute - parse.minute)
            } else if (now.minute - parse.minute == 1) {
                return ResUtils.getAppString(R.string.date_one_minute)
            } else if (now.minute == parse.minute) {
                return ResUtils.getAppString(R.string.date_just_now)
            }
            createTime
        } catch (e: Exception) {
            AppLog.logDebug(TAG, "changeDateFormatAboveO: ")
            // Any exception while building a formatter or reading resources falls back to the raw
            // input.
            createTime
        }
    }

    /**
     * 以前信息时间
     */
    private fun informationTimeBelowO(createTime: String, format: String): String {
        return try {
            val locale = LocaleHelper.getLanguageLocale(BaseApplication.getInstance())
            // Parses under Locale.CHINESE and formats under the app language locale, mirroring the
            // O-and-above path.
            val parse = SimpleDateFormat(format, Locale.CHINESE).parse(createTime)
                ?: return createTime
            // One Calendar is reused: the parsed time's fields are copied out before it is reset
            // to the current time, so this read order is required.
            val calendar = Calendar.getInstance()
            calendar.time = parse
            val timeYear = calendar[Calendar.YEAR]
            val timeDOY = calendar[Calendar.DAY_OF_YEAR]
            val timeHour = calendar[Calendar.HOUR_OF_DAY]
            val timeMin = calendar[Calendar.MINUTE]
            calendar.time = Date()
            val nowYear = calendar[Calendar.YEAR]
            val nowDOY = calendar[Calendar.DAY_OF_YEAR]
            val nowHour = calendar[Calendar.HOUR_OF_DAY]
            val nowMin = calendar[Calendar.MINUTE]
            // Same ladder as informationTimeAboveO, with the same-day hour test folded into one
            // condition. Fields come from the device's default time zone.
            if (nowYear > timeYear) {
                val df = SimpleDateFormat(ResUtils.getAppString(R.string.format_YYYY_MM_DD_HH_MM), locale)
                return df.format(parse)
            } else if (nowDOY > timeDOY) {
                val df = SimpleDateFormat(ResUtils.getAppString(R.string.format_MM_DD_HH_MM), locale)
                return df.format(parse)
            } else if (nowDOY == timeDOY && nowHour - timeHour > 0) {
                val df = SimpleDateFormat(ResUtils.getAppString(R.string.format_HH_MM), locale)
                return df.format(parse)
            }
            val min = nowMin - timeMin
            if (min in 2..59) {
                return ResUtils.getAppFormattedString(R.string.date_minute_ago, min)
            } else if (min == 1) {
                return ResUtils.getAppString(R.string.date_one_minute)
            } else if (nowMin == timeMin) {
                return ResUtils.getAppString(R.string.date_just_now)
            }
            createTime
        } catch (e: Exception) {
            AppLog.logDebug(TAG, "changeDateFormatBelowO: $e")
            createTime
        }
    }

    private const val TAG = "DateUtils"
}
