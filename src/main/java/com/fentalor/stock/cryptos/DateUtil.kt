/*
 * Formats, parses and compares dates for quote, news and video displays, using java.time on API 26
 * and above and SimpleDateFormat below that. Most string formatting goes through changeDateFormat,
 * which parses with a source pattern and writes with a target pattern. In that target pattern, any
 * year-month-day or month-day part is replaced by a localized pattern from string resources. Epoch
 * milliseconds are shown in a fixed UTC+8 zone on the java.time path and in the device zone
 * otherwise. Failures mostly return the input string, null or empty text.
 */
package com.fentalor.stock.cryptos

import android.os.Build
import androidx.annotation.RequiresApi
import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.base.BaseApplication
import com.yx.basic.util.CheckUtils
import com.yx.basic.util.LocaleHelper
import com.yx.basic.utils.log.AppLog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField
import java.util.Date
import java.util.Locale

object DateUtil {
    const val FORMAT_DEFAULT = "yyyy-MM-dd HH:mm:ss"
    const val FORMAT_HH = "HH"
    const val FORMAT_HH_MM = "HH:mm"
    const val FORMAT_HH_MM_SS = "HH:mm:ss"
    const val FORMAT_MD_US = "MMM dd"
    const val FORMAT_YMD = "yyyyMMdd"
    const val FORMAT_YMD_HM = "yyyyMMddHHmm"
    const val FORMAT_YMD_HMS = "yyyyMMddHHmmss"
    const val FORMAT_YMD_HMS_S = "yyyyMMddHHmmssSSS"
    const val FORMAT_Y_M_D = "yyyy-MM-dd"
    private const val FORMAT_YMD_US = "MMM dd, yyyy"
    const val FORMAT_YMD_HM_US = "MMM dd, yyyy HH:mm"

    /**
     * Year-month-day forms checked in list order; the first one found inside a target pattern
     * decides the match.
     */
    private val UNIFIED_YMD_ARRAY = listOf(
        "yyyyMMdd", "yyyy-MM-dd", "dd/MM/yyyy",
        FORMAT_YMD_US, "MMM dd,yyyy", "MM月dd日,yyyy年", "dd MMM,yyyy",
        "yyyy年MM月dd日"
    )
    /**
     * Month-day forms are checked only after no year-month-day form matched, because "MM-dd" also
     * occurs inside "yyyy-MM-dd".
     */
    private val UNIFIED_MD_ARRAY = listOf(
        "MM-dd",
        FORMAT_MD_US, "MM月dd日", "dd MMM"
    )

    @JvmStatic
    fun formatQuoteTimeToYYYYMMDD(ts: Long?): String {
        // A null timestamp gives an empty string and never reaches DateUtils2.
        return ts?.let { DateUtils2.formatTime17(ts, R.string.format_YYYY_MM_DD) }.orEmpty()
    }

    @JvmStatic
    fun formatQuoteTimeToYYYYMMDDHHmm(ts: Long?): String {
        return ts?.let { DateUtils2.formatTime17(ts, R.string.format_YYYY_MM_DD_HH_MM) }.orEmpty()
    }


    @JvmStatic
    fun formatDateStringYmd(time: String): String =
        DateUtils2.changeDateFormat(time, R.string.format_YYYY_MM_DD)

    @JvmStatic
    fun getNewsPublishTime(ts: Long): String? {
        // A 10-digit value is treated as epoch seconds and scaled to milliseconds; any other
        // length is passed on as milliseconds.
        val settledSec = if (ts.toString().length == 10) {
            ts * 1000
        } else {
            ts
        }
        return DateUtils2.getInformationTime(settledSec)
    }

    @JvmStatic
    fun formatDateToStr(date: Date?, pattern: String): String {
        return formatDateString(date, pattern)
    }

    @JvmStatic
    fun changeDateFormat(time: String, oldPattern: String, newPattern: String): String {
        // java.time types need API 26, so older devices take the SimpleDateFormat route; both
        // routes return the input unchanged when anything fails.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            changeDateFormatAboveO(time, oldPattern, newPattern)
        } else {
            changeDateFormatBelowO(time, oldPattern, newPattern)
        }

    }

    /**
     * 日期格式转换，Build.VERSION.SDK_INT>=Build.VERSION_CODES.O
     *
     * @param str           要转换的日期字符串
     * @param sourcePattern 转换前格式
     * @param targetPattern 要转换的日期格式
     * @return 得到想要的格式，转换失败时返回原字符串
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun changeDateFormatAboveO(
        str: String,
        sourcePattern: String,
        targetPattern: String
    ): String {
        var result = str
        try {
            // An unparseable input is returned right away; generateLocalDateTime also accepts
            // date-only text, read as midnight.
            val dateTime = generateLocalDateTime(str, sourcePattern) ?: return str
            val yearMonthDay = indexOfYearMonthDay(targetPattern)
            val yearMonth = indexOfYearMonth(targetPattern)
            // When the target holds a known year-month-day form, everything up to the end of that
            // form is replaced by the localized format_YYYY_MM_DD pattern and the rest is kept.
            // For example, "yyyy-MM-dd HH:mm" becomes the resource pattern followed by " HH:mm",
            // and any text before the form is dropped.
            if (yearMonthDay.first != -1) {
                var ymdPart = ResUtils.getAppString(R.string.format_YYYY_MM_DD)
                val leftPattern = targetPattern.substring(yearMonthDay.first + yearMonthDay.second)
                ymdPart += leftPattern
                result = dateTime.format(DateTimeFormatter.ofPattern(ymdPart))
            } else if (yearMonth.first != -1) {
                var ymdPart = ResUtils.getAppString(R.string.format_MM_DD)
                val leftPattern = targetPattern.substring(yearMonth.first + yearMonth.second)
                ymdPart += leftPattern
                result = dateTime.format(DateTimeFormatter.ofPattern(ymdPart))
            } else {
                // With no recognised date part, the target pattern is used as is.
                result = dateTime.format(DateTimeFormatter.ofPattern(targetPattern))
            }
        } catch (e: Exception) {
        }
        return result
    }

    private fun changeDateFormatBelowO(
        str: String,
        sourcePattern: String,
        targetPattern: String
    ): String {
        var result: String = str
        try {
            // The app language locale is used only in the last branch; the localized date-part
            // branches format with the device default locale.
            val currentLocale = LocaleHelper.getLanguageLocale(BaseApplication.getInstance())
            val dateTime = SimpleDateFormat(sourcePattern, Locale.getDefault()).parse(str)
                ?: return str
            val yearMonthDay = indexOfYearMonthDay(targetPattern)
            val yearMonth = indexOfYearMonth(targetPattern)
            if (yearMonthDay.first != -1) {
                var ymdPart = ResUtils.getAppString(R.string.format_YYYY_MM_DD)
                val leftPattern = targetPattern.substring(yearMonthDay.first + yearMonthDay.second)
                ymdPart += leftPattern
                result = SimpleDateFormat(ymdPart, Locale.getDefault()).format(dateTime)
            } else if (yearMonth.first != -1) {
                var ymdPart = ResUtils.getAppString(R.string.format_MM_DD)
                val leftPattern = targetPattern.substring(yearMonth.first + yearMonth.second)
                ymdPart += leftPattern
                result = SimpleDateFormat(ymdPart, Locale.getDefault()).format(dateTime)
            } else {
                result = SimpleDateFormat(targetPattern, currentLocale).format(dateTime)
            }
        } catch (e: Exception) {
        }
        return result
    }

    @JvmStatic
    fun formatQuoteTimeToYYYYMMDDWeek(ts: Long?): String {
        return ts?.let { DateUtils2.formatTime17(ts, R.string.format_YYYY_MM_DD_EEE) }.orEmpty()
    }

    @JvmStatic
    fun formatDateString(dateToFormat: Long?, pattern: String): String {
        // A null timestamp gives an empty string.
        dateToFormat ?: return ""
        val dateTime =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On this path epoch milliseconds are placed in UTC+8; the pre-O path formats in
                // the device default zone.
                Instant.ofEpochMilli(dateToFormat).atZone(ZoneId.of("+8"))
                    .toLocalDateTime().let { formatDateString(it, pattern) }

            } else {
                formatDateString(Date(dateToFormat), pattern)
            }

        // The formatted text goes back through changeDateFormat with the same pattern, which swaps
        // its date part for the localized resource pattern. If that reparse fails, the plain
        // formatted text comes back.
        return changeDateFormat(dateTime, pattern, pattern)
    }

    @JvmStatic
    fun formatDateStringCn(dateToFormat: Long?, pattern: String): String {
        dateToFormat ?: return ""
        // Same conversion as formatDateString but without the localizing second pass, so the
        // caller's pattern is applied literally.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Instant.ofEpochMilli(dateToFormat).atZone(ZoneId.of("+8"))
                .toLocalDateTime().let { formatDateString(it, pattern) }

        } else {
            formatDateString(Date(dateToFormat), pattern)
        }
    }

    @JvmStatic
    fun isSameDay(date1: Long, date2: Long): Boolean {
        return com.yx.basic.util.DateUtil.isSameDay(date1, date2)
    }

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun formatDateString(date: LocalDateTime, pattern: String): String {
        return DateTimeFormatter.ofPattern(pattern).format(date)
    }

    @JvmStatic
    fun formatDateString(dateToFormat: Date?, pattern: String): String {
        return dateToFormat?.let {
            // A null date yields an empty string.
            SimpleDateFormat(pattern, Locale.getDefault())
                .format(it)
        }.orEmpty()
    }

    @JvmStatic
    fun generateDate(dateStr: String?, pattern: String): Date? {
        dateStr ?: return null
        return try {
            // Parse errors return null; SimpleDateFormat is lenient by default, so out-of-range
            // fields roll over instead of failing.
            SimpleDateFormat(pattern, Locale.getDefault()).parse(dateStr)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun generateLocalDate(dateStr: String?, pattern: String): LocalDate? {
        return try { //DateTimeFormatter.ofPattern 解析失败会报错 java.lang.IllegalArgumentException Invalid pattern
            val formatter = DateTimeFormatter.ofPattern(pattern)
            generateLocalDate(dateStr, formatter)
        } catch (ex: Exception) {
            null
        }
    }

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun generateLocalDateTime(dateStr: String?, pattern: String): LocalDateTime? { //DateTimeFormatter.ofPattern 解析失败会报错 java.lang.IllegalArgumentException Invalid pattern
        dateStr ?: return null

        // For the 17-digit millisecond pattern, the formatter is built from the seconds pattern
        // plus an explicit three-digit MILLI_OF_SECOND field instead of the plain pattern letters.
        val formatter = if (pattern == FORMAT_YMD_HMS_S) {
            DateTimeFormatterBuilder()
                .appendPattern("yyyyMMddHHmmss")
                .appendValue(ChronoField.MILLI_OF_SECOND, 3) // 显式指定3位毫秒
                .toFormatter()
        } else {
            DateTimeFormatter.ofPattern(pattern)
        }
        return try {
            // Text without time fields makes LocalDateTime.parse fail, so it is retried as a
            // LocalDate at start of day; null comes back when both fail.
            LocalDateTime.parse(dateStr, formatter)
        } catch (f: Exception) {
            val localDate = generateLocalDate(dateStr, formatter)
            localDate?.atStartOfDay()
        }
    }

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    private fun generateLocalDate(dateStr: String?, formatter: DateTimeFormatter): LocalDate? {
        return try {
            LocalDate.parse(dateStr, formatter)
        } catch (e: Exception) {
            null
        }
    }


    @JvmStatic
    fun getStrTimeFormat(timeStamp: Long?, pattern: String): String {
        return formatDateString(timeStamp, pattern = pattern)
    }

    /**
     * 时间戳按格式转换成数字形式的日期时间
     *
     * @param timeStamp 时间戳
     * @param pattern   如：yyyyMMddHHmmssSSS
     * @return 转换失败时返回原时间戳
     */
    fun getTimeLongFromStamp(timeStamp: Long, pattern: String): Long {
        // The literal-pattern variant keeps the output as bare digits; for example,
        // FORMAT_YMD_HMS_S yields 17 digits, which fit in a Long.
        val stampToDate = formatDateStringCn(timeStamp, pattern)
        if (stampToDate.isEmpty()) {
            return timeStamp
        }
        // Output that is not numeric, such as from patterns with separators, falls back to the
        // original timestamp.
        val value = stampToDate.toLongOrNull()
        return value ?: timeStamp
    }

    @JvmStatic
    fun getTimeNowString(pattern: String): String {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
            simpleDateFormat.format(Date())
        } else {
            val formatter = DateTimeFormatter.ofPattern(pattern)
            // Unlike formatDateString, this API 26+ branch uses the system default zone, not
            // UTC+8.
            val now = LocalDateTime.now()
            formatter.format(now)
        }
    }

    @JvmStatic
    fun getTimeLongFromStamp(): Long {
        // The current time as a yyyyMMddHHmmssSSS number, taken in UTC+8 on API 26 and above.
        return getTimeLongFromStamp(System.currentTimeMillis(), FORMAT_YMD_HMS_S)
    }

    @JvmStatic
    fun getDateByStr(
        timeStamp: String,
        indexTime: String,
        pattern: String,
        pattern2: String,
    ): String {
        var targetDateTime: String
        try {
            // Only the first eight characters of each string are compared, read as yyyyMMdd; a
            // shorter string makes substring throw, and the catch then returns timeStamp.
            val curDate = generateDate(timeStamp.substring(0, 8), FORMAT_YMD)
            val date = generateDate(indexTime.substring(0, 8), FORMAT_YMD)
            if (curDate == null || date == null) {
                return timeStamp
            }

            // days is indexTime minus timeStamp in whole days, truncated toward zero. When
            // indexTime falls one calendar day after timeStamp, days is 1 and the yesterday label
            // is chosen, so indexTime serves as the reference day.
            var diff = date.time - curDate.time
            val days = diff / (1000 * 60 * 60 * 24)

            when (days) {
                0L -> {
                    targetDateTime = BaseApplication.getInstance().getString(R.string.basic_today)
                }
                1L -> {
                    targetDateTime = BaseApplication.getInstance().getString(R.string.basic_yesterday)
                }
                -1L -> {
                    targetDateTime = BaseApplication.getInstance().getString(R.string.basic_tomorrow)
                }
                else -> {
                    // Date.year counts years since 1900, which is enough for an equality check:
                    // the same year uses pattern2, otherwise pattern. A timeStamp longer than
                    // eight characters is parsed as yyyyMMddHHmmss.
                    targetDateTime = if (curDate.year == date.year) {
                        changeDateFormat(
                            timeStamp,
                            if (timeStamp.length > 8) FORMAT_YMD_HMS else FORMAT_YMD, pattern2
                        )
                    } else {
                        changeDateFormat(
                            timeStamp,
                            if (timeStamp.length > 8) FORMAT_YMD_HMS else FORMAT_YMD, pattern
                        )
                    }
                }
            }

        } catch (e: Exception) {
            AppLog.logException(DateUtil::class.java.simpleName, e)
            targetDateTime = timeStamp
        }
        return targetDateTime
    }

    @JvmStatic
    fun getDateByStr(
        timeStamp: String,
        indexTime: String,
        pattern: String,
        pattern2: String,
        pattern3: String,
    ): String {
        var targetDateTime: String
        try {
            val curDate = generateDate(timeStamp.substring(0, 8), FORMAT_YMD)
            val date = generateDate(indexTime.substring(0, 8), FORMAT_YMD)
            if (curDate == null || date == null) {
                return timeStamp
            }
            var diff = date.time - curDate.time
            val days = diff / (1000 * 60 * 60 * 24)

            // Unlike the four-argument overload, the today, yesterday and tomorrow labels are
            // followed by a space and the time written with pattern3.
            when {
                days == 0L -> targetDateTime =
                    BaseApplication.getInstance().getString(R.string.basic_today) + ' ' +
                        changeDateFormat(
                            timeStamp,
                            if (timeStamp.length > 8) FORMAT_YMD_HMS else FORMAT_YMD, pattern3
                        )
                days == 1L -> targetDateTime =
                    BaseApplication.getInstance().getString(R.string.basic_yesterday) + ' ' +
                        changeDateFormat(
                            timeStamp,
                            if (timeStamp.length > 8) FORMAT_YMD_HMS else FORMAT_YMD, pattern3
                        )
                days == -1L -> targetDateTime =
                    BaseApplication.getInstance().getString(R.string.basic_tomorrow) + ' ' +
                        changeDateFormat(
                            timeStamp,
                            if (timeStamp.length > 8) FORMAT_YMD_HMS else FORMAT_YMD, pattern3
                        )
                curDate.year == date.year -> {
                    targetDateTime = changeDateFormat(
                        timeStamp,
                        if (timeStamp.length > 8) FORMAT_YMD_HMS else FORMAT_YMD, pattern2
                    )
                }
                else -> {
                    targetDateTime = changeDateFormat(
                        timeStamp,
                        if (timeStamp.length > 8) FORMAT_YMD_HMS else FORMAT_YMD, pattern
                    )
                }
            }

        } catch (e: Exception) {
            AppLog.logException(DateUtil::class.java.simpleName, e)
            targetDateTime = timeStamp
        }
        return targetDateTime
    }

    /**
     * Follows the same steps and fallbacks as the four-argument getDateByStr.
     */
    @JvmStatic
    fun getDateByStr2(
        timeStamp: String,
        indexTime: String,
        pattern: String,
        pattern2: String,
    ): String {
        var targetDateTime: String
        try {
            val curDate = generateDate(timeStamp.substring(0, 8), FORMAT_YMD)
            val date = generateDate(indexTime.substring(0, 8), FORMAT_YMD)
            if (curDate == null || date == null) {
                return timeStamp
            }

            var diff = date.time - curDate.time
            val days = diff / (1000 * 60 * 60 * 24)

            when (days){
                0L->{
                    targetDateTime = BaseApplication.getInstance().getString(R.string.basic_today)
                }
                1L->{
                    targetDateTime = BaseApplication.getInstance().getString(R.string.basic_yesterday)
                }
                -1L->{
                    targetDateTime = BaseApplication.getInstance().getString(R.string.basic_tomorrow)
                }
                else -> {
                    targetDateTime = if (curDate.year == date.year) {
                        changeDateFormat(
                            timeStamp,
                            if (timeStamp.length > 8) DateUtil.FORMAT_YMD_HMS else DateUtil.FORMAT_YMD, pattern2
                        )
                    } else {
                        changeDateFormat(
                            timeStamp,
                            if (timeStamp.length > 8) DateUtil.FORMAT_YMD_HMS else DateUtil.FORMAT_YMD, pattern
                        )
                    }
                }
            }

        } catch (e: Exception) {

            AppLog.logException(DateUtil::class.java.simpleName, e)
            targetDateTime = timeStamp
        }
        return targetDateTime

    }

    @JvmStatic
    fun generateDate(year: Int, month: Int, day: Int): Date {
        return com.yx.basic.util.DateUtil.buildDate(year, month, day)
    }

    /**
     * Returns the index and length of the first listed pattern found in source, or (-1, 0) when
     * source is empty or nothing matches. Callers use index plus length to keep the text that
     * follows.
     */
    private fun indexOfDatePatterns(patterns: List<String>, source: String): Pair<Int, Int> {
        if (CheckUtils.isTextEmpty(source)) {
            return Pair(-1, 0)
        }
        for (ymd in patterns) {
            val indexOfSource = source.indexOf(ymd)
            if (indexOfSource != -1) {
                return Pair(indexOfSource, ymd.length)
            }
        }
        return Pair(-1, 0)
    }

    private fun indexOfYearMonth(source: String): Pair<Int, Int> {
        return indexOfDatePatterns(UNIFIED_MD_ARRAY, source)
    }

    private fun indexOfYearMonthDay(source: String): Pair<Int, Int> {
        return indexOfDatePatterns(UNIFIED_YMD_ARRAY, source)
    }

    private fun supplementFlag(
        num: Long,
        flag: String,
        digitsNums: Int
    ): String {
        // Negative numbers and non-positive widths come back without padding.
        if (num < 0 || digitsNums <= 0) {
            return num.toString()
        }
        // Zero becomes digitsNums copies of flag, for example "00" for width 2.
        if (num == 0L) {
            val sb3 = StringBuilder()
            for (i in 0 until digitsNums) {
                sb3.append(flag)
            }
            return sb3.toString()
        }
        val strNum = num.toString()
        // Left-pads with flag up to digitsNums characters. For example, 7 at width 2 gives
        // suffixNum -1 and "07", while 123 is returned unchanged.
        val suffixNum = strNum.length - digitsNums
        if (suffixNum >= 0) {
            return strNum
        }
        val lefNum = -suffixNum
        val sb3 = StringBuilder()
        for (i in 0 until lefNum) {
            sb3.append(flag)
        }
        return sb3.append(strNum).toString()

    }

    private fun supplementTwoFlag(num: Long, flag: String): String {
        return supplementFlag(num, flag, 2)
    }

    private fun supplementTwoWithZero(num: Long): String {
        return supplementTwoFlag(num, "0")
    }

    @Throws(ParseException::class)
    fun daysBetween(sDate: Date, eDate: Date): Long {
        // Formatting and then reparsing with yyyyMMdd drops the time of day. Rounding the
        // millisecond gap to whole days absorbs a daylight-saving hour, so a 23- or 25-hour gap
        // still counts as 1.
        val sdf = SimpleDateFormat("yyyyMMdd")
        val sDate1 = sdf.parse(sdf.format(sDate)) // 保证日期格式是年月日，时分秒为零
        val eDate2 = sdf.parse(sdf.format(eDate)) // 保证格式，同上
        return Math.round((eDate2.time - sDate1.time) / (1000.0 * 3600 * 24))
    }

    fun formatVideoDuration(s: Long): String {
        //计算视频时长
        val HOUR: Long = 60 * 60
        val MIN: Long = 60
        // Seconds become H:MM:SS from one hour up, else MM:SS, with the hour left unpadded. For
        // example, 3725 gives hour 1, remainder 125 and min 2, so "1:02:05"; 3605 gives "1:00:05",
        // 65 gives "01:05" and 5 gives "00:05".
        val hour = s / HOUR
        val sBuilder = StringBuilder()
        if (hour > 0) {
            sBuilder.append("$hour:")
            val mod = s - hour * HOUR
            val min = mod / MIN
            if (min > 0) {
                sBuilder.append("${supplementTwoWithZero(min)}:${supplementTwoWithZero(mod - min * MIN)}")
            } else {
                sBuilder.append("00:${supplementTwoWithZero(mod)}")
            }
        } else {
            val min = s / MIN
            if (min > 0) {
                sBuilder.append("${supplementTwoWithZero(min)}:${supplementTwoWithZero(s - min * MIN)}")
            } else {
                sBuilder.append("00:${supplementTwoWithZero(s)}")
            }
        }
        return sBuilder.toString()
    }

    /**
     * Whether the second quote time (yyyyMMddHHmm) is more than 24 hours after the first.
     */
    @JvmStatic
    fun checkTowDateMoreThan24Hours(first: Long, second: Long): Boolean =
        Duration.between(toDateTime(first), toDateTime(second)).toMinutes() > 24 * 60

    /**
     * Splits a yyyyMMddHHmm number by digit position: the digits above 10^8 give the year, then
     * two-digit month, day, hour and minute. Out-of-range fields make LocalDateTime.of throw
     * DateTimeException.
     */
    private fun toDateTime(time: Long): LocalDateTime = LocalDateTime.of(
        (time / 100000000).toInt(), (time / 1000000 % 100).toInt(), (time / 10000 % 100).toInt(),
        (time / 100 % 100).toInt(), (time % 100).toInt()
    )

}
