/*
 * Formats and parses timestamps for display, keeps a clock offset to a remote server, and builds
 * year and month picker lists, all through one shared instance reached via the companion's
 * instance. syncNetTime reads a server's Date header on a background thread and hands it to
 * synchroServerTime, which stores the difference from the local clock. serverTime then adds that
 * difference to the local time, and both the parse fallbacks and convert rely on it. Most
 * formatters build a new SimpleDateFormat per call in the device's default time zone; formatDate
 * is the one that uses UTC. Parse failures are logged through KLog and fall back to serverTime,
 * zero or null, depending on the method.
 */
package com.pelnono.base.utils

import android.annotation.SuppressLint
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import com.socks.library.KLog
import com.pelnono.base.Config
import com.pelnono.base.model.SelectYearMonth
import java.net.HttpURLConnection
import java.net.URL
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Kotlin 单例模式
 *
 */
class TimeUtil {
    /**
     * Pattern for timestamps with a literal T between date and time, shared by the parse and
     * format methods below that handle this form.
     */
    private val dateFormatYmdHms = "yyyy-MM-dd'T'HH:mm:ss"
    private val dateFormatYmd = "yyyy-MM-dd"
    /**
     * Milliseconds to add to the local clock to get server time; volatile because syncNetTime
     * writes it from its own thread while callers read it through serverTime.
     */
    @Volatile
    private var timeDifference: Long = 0

    //获取当前UTC时间
    val formatDate: String
        get() {
            // Unlike the other formatters, this one outputs in UTC, so the hour and even the day
            // can differ from dealDateFormatNormal for the same instant.
            val sdf = SimpleDateFormat(dateFormatYmdHms)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val cal = Calendar.getInstance()
            return sdf.format(cal.time)
        }


    /**
     * Picks a pattern by comparing the timestamp's calendar fields with now. An earlier year gives
     * the full date. Within the same year, when the month difference is at most one, a day-of-year
     * difference of 0, 1 or 2 gives just the time, or the time after 昨天 or 前天. Anything else keeps
     * month/day with time, so a timestamp from yesterday at 21:05 gives 昨天 21:05.
     */
    fun chatMsgTimeFormat(timestamp: Long): String {
        val oldCal = Calendar.getInstance()
        val newCal = Calendar.getInstance()
        newCal.timeInMillis = timestamp
        val offYear = oldCal.get(Calendar.YEAR) - newCal.get(Calendar.YEAR)
        val offMonth = oldCal.get(Calendar.MONTH) - newCal.get(Calendar.MONTH)
        val offDay = oldCal.get(Calendar.DAY_OF_YEAR) - newCal.get(Calendar.DAY_OF_YEAR)
        var pattern = "MM/dd HH:mm"
        if (offYear > 0) {
            pattern = "yyyy/MM/dd HH:mm"
        } else if (offMonth <= 1) {
            if (offDay == 0) {
                pattern = "HH:mm"
            } else if (offDay == 1) {
                pattern = "昨天 HH:mm"
            } else if (offDay == 2) {
                pattern = "前天 HH:mm"
            }
        }
        val fmt = SimpleDateFormat(pattern)
        return fmt.format(timestamp)

    }


    /**
     * 消息时间显示规则
     * 今天显示为 时:分
     * 昨天、前天显示为 昨天、前天
     * 今年的其他日期显示为 月/日
     * 不是今年显示为 年/月/日
     *
     * @param timestamp
     * @return
     */
    fun getTimeFormat(timestamp: Long): String {
        // Same selection as chatMsgTimeFormat, but the yesterday and day-before cases return only
        // the word without a time, and other dates leave the time out.
        val oldCal = Calendar.getInstance()
        val newCal = Calendar.getInstance()
        newCal.timeInMillis = timestamp
        val offYear = oldCal.get(Calendar.YEAR) - newCal.get(Calendar.YEAR)
        val offMonth = oldCal.get(Calendar.MONTH) - newCal.get(Calendar.MONTH)
        val offDay = oldCal.get(Calendar.DAY_OF_YEAR) - newCal.get(Calendar.DAY_OF_YEAR)
        var pattern = "MM/dd"
        if (offYear > 0) {
            pattern = "yyyy/MM/dd"
        } else if (offMonth <= 1) {
            if (offDay == 0) {
                pattern = "HH:mm"
            } else if (offDay == 1) {
                return "昨天"
            } else if (offDay == 2) {
                return "前天"
            }
        }
        val fmt = SimpleDateFormat(pattern)
        return fmt.format(timestamp)
    }

    /**
     * 处理 yyyy-MM-dd'T'HH:mm:ss 格式时间显示
     *
     * @param timeStr
     */
    fun dealDateFormat(timeStr: String?): Long {
        // Parses in the device time zone; on a ParseException the current server time is returned
        // instead, so callers get a usable time rather than an exception.
        val df = SimpleDateFormat(dateFormatYmdHms)
        var date: Date? = null
        try {
            date = df.parse(timeStr)
            return date!!.time
        } catch (e: ParseException) {
            KLog.json(e.message)
            return instance.serverTime

        }

    }

    /**
     * 处理 yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ 格式时间显示
     *
     * @param time
     */
    fun dealDateFormat(time: Long): String {
        // Formats the given milliseconds with seven fraction digits and a numeric zone offset, in
        // the device time zone.
        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ")
        val date = Date(time)
        return df.format(date)
    }

    /**
     * 处理 yyyy-MM-dd'T'HH:mm:ss 格式时间显示
     *
     * @param time
     */
    fun dealDateFormatNormal(time: Long): String {
        val df = SimpleDateFormat(dateFormatYmdHms)
        val date = Date(time)
        return df.format(date)
    }

    /**
     * 时间转换
     *
     * @param timeStr 要转换的时间
     * @param pattern 格式
     * @return
     */
    fun dateFormat(timeStr: String?, pattern: String?): String {
        // Reformats a yyyy-MM-dd'T'HH:mm:ss string into the caller's pattern; when parsing fails,
        // the current server time is formatted in that pattern instead.
        val df = SimpleDateFormat(dateFormatYmdHms)
        val format = SimpleDateFormat(pattern)
        var date: Date
        try {
            date = df.parse(timeStr)
            return format.format(date)
        } catch (e: ParseException) {
            KLog.json(e.message)
            return format.format(instance.serverTime)

        }

    }

    /**
     * for usercard
     */
    fun dateFormatFoUserCard(timeStr: String, pattern: String): String {
        // Same conversion and fallback as dateFormat, with non-null parameters.
        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val format = SimpleDateFormat(pattern)
        var date: Date
        try {
            date = df.parse(timeStr)
            return format.format(date)
        } catch (e: ParseException) {
            KLog.json(e.message)
            return format.format(serverTime)

        }

    }


    /**
     * A zero netTime resets the offset, so serverTime equals the local clock. Example: server
     * 1000500 ms and local 1000000 ms store 500, and serverTime then adds those 500 ms.
     */
    fun synchroServerTime(netTime: Long) {
        if (netTime != 0L) {
            timeDifference = netTime - System.currentTimeMillis()
        } else {
            timeDifference = 0
        }
    }

    val serverTime: Long
        get() = System.currentTimeMillis() + timeDifference

    /**
     * The serverTime property already compiles to a getServerTime method on the JVM, so this
     * explicit function needs another JVM name to avoid a clash.
     */
    @JvmName("serverTimeOf")
    fun getServerTime(): Long = serverTime

    /**
     * 获取网络时间
     */
    fun syncNetTime() {

        // Each call starts a new thread, and the offset changes later through synchroServerTime;
        // any error is only logged and leaves the previous offset in place.
        object : Thread() {
            override fun run() {
                var httpConn: HttpURLConnection? = null
                try {
                    val url = URL(Config.TIME_URL)
                    val urlConn = url.openConnection()
                    httpConn = urlConn as? HttpURLConnection
                    urlConn.connect()
                    // URLConnection.getDate gives the Date response header in milliseconds, or 0
                    // when it is absent, which synchroServerTime treats as no offset.
                    val longTime = urlConn.date
                    synchroServerTime(longTime)
                } catch (e: Exception) {
                    KLog.json(e.message)
                } finally {
                    httpConn?.disconnect()
                }

            }
        }.start()
    }


    /**
     * 获取格式化时间
     *
     * @param milliseconds
     * @param format
     * @return
     */
    fun getFormatTime(milliseconds: Long, format: String?): String {
        var milliseconds = milliseconds
        // Negative inputs are clamped to 0, so they format as the epoch instant.
        if (milliseconds < 0) {
            milliseconds = 0
        }
        val simpleDateFormat = SimpleDateFormat(format)
        val date = Date(milliseconds)
        return simpleDateFormat.format(date)
    }

    fun getFormatTime(milliseconds: Long): String {
        val format = "yyyy-MM-dd HH:mm:ss.SSS"
        val simpleDateFormat = SimpleDateFormat(format)
        val date = Date(milliseconds)
        return simpleDateFormat.format(date)
    }

    fun getFormatTimeToSeconds(milliseconds: Long): String {
        val format = "yyyy-MM-dd HH:mm:ss"
        val simpleDateFormat = SimpleDateFormat(format)
        val date = Date(milliseconds)
        return simpleDateFormat.format(date)
    }

    fun getFormatDate(milliseconds: Long): String {
        val simpleDateFormat = SimpleDateFormat(dateFormatYmd)
        val date = Date(milliseconds)
        return simpleDateFormat.format(date)
    }
    /**
     * 日期转成时间戳
     *
     * @param time
     * @param format
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    fun dateToStamp(time: String?, format: String?): Long {
        // Stays 0 when the text does not parse.
        var res: Long = 0
        val simpleDateFormat = SimpleDateFormat(format)
        var date: Date? = null
        try {
            date = simpleDateFormat.parse(time)
        } catch (e: ParseException) {
            KLog.json(e.message)
        }

        if (date != null) {
            res = date.time
        }
        return res
    }

    fun timeBetween(nowdate: Long, startDate: Long, endDate: Long): Boolean {
        // Formatting each timestamp to yyyy-MM-dd and parsing it back drops the time of day. The
        // check therefore compares calendar days and includes both ends: a start at 23:00 and now
        // at 08:00 on the same day counts as inside.
        val simpleDateFormat = SimpleDateFormat(dateFormatYmd)
        val current = simpleDateFormat.format(Date(nowdate))
        val startDate1 = simpleDateFormat.format(Date(startDate))
        val endDate1 = simpleDateFormat.format(Date(endDate))
        try {
            val dateCurrent = simpleDateFormat.parse(current)
            val dateBefore = simpleDateFormat.parse(startDate1)
            val dateAfter = simpleDateFormat.parse(endDate1)
            return dateBefore!!.time <= dateCurrent!!.time && dateAfter!!.time >= dateCurrent.time


        } catch (e: ParseException) {
            KLog.json(e.message)
        }

        return false
    }

    /**
     * 日期转成时间戳
     *
     * @param time
     * @return
     */
    fun dateToStamp(time: String): Long {
        var time = time
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月")
        // 至今, alone or doubled, maps to year 2999, so an open-ended period sorts after every real
        // month.
        if ("至今" == time || "至今至今" == time) {
            time = "2999年01月"
        }
        var date: Date? = null
        try {
            date = simpleDateFormat.parse(time)
        } catch (e: ParseException) {
            KLog.json(e.message)
        }

        // Parse failures give 0.
        return if (date != null) {
            date.time
        } else {
            0
        }
    }


    /**
     * Alias of the single-argument dateToStamp, so the same 至今 handling and 0 on failure apply.
     */
    fun getTimes(time: String): Long {
        return dateToStamp(time)
    }

    val nowYear: Int
        get() {
            val cal = Calendar.getInstance()
            return cal.get(Calendar.YEAR)
        }

    val nowMonth: Int
        get() {
            //0-11月
            val cal=Calendar.getInstance()
            return cal.get(Calendar.MONTH)
        }

    fun getVideoDuration(videoPath: String?): Int {
        // Empty or null paths return 0 without creating the retriever; any failure, including a
        // missing duration value, also leaves 0 milliseconds.
        if (TextUtils.isEmpty(videoPath)) return 0
        var duration = 0 //默认为0毫秒
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(videoPath)
            val durationException = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)//时长
            duration = durationException.toInt() //毫秒
        } catch (e: Exception) {
            KLog.json(e.message)
        } finally {
            try {
                // Release is wrapped separately, so its own exception is logged instead of
                // escaping from finally.
                mmr.release()
            } catch (e: Exception) {
                KLog.json(e.message)
            }
        }

        return duration
    }


    /**
     * Returns the start of the given yyyy-MM-dd day in the device time zone as decimal millisecond
     * text, or null when parsing fails.
     */
    fun getStringTimestamp(time: String?): String? {
        var stringTimestamp: String? = null
        val simpleDateFormat = SimpleDateFormat(dateFormatYmd)
        try {
            val date = simpleDateFormat.parse(time)
            val longTimestamp = date.time
            stringTimestamp = longTimestamp.toString()

        } catch (e: ParseException) {
            KLog.json(e.message)
        }

        return stringTimestamp
    }

    /**
     * Counts whole days since time by the server clock, rounding down, with a floor of 1天; a time
     * in the future also gives 1天. Example: 50 hours ago gives 50 / 24 = 2, so 2天, while 23 hours
     * ago stays 1天.
     */
    fun convert(time: Long): String {
        var dayNum = "1天"
        val currentServerTime = serverTime
        if (currentServerTime < time) {
            return dayNum
        }
        val interval = currentServerTime - time
        val total = interval / 1000 / 60 / 60
        if (total >= 24) dayNum = (total / 24).toString() + "天"
        return dayNum
    }


    /**
     * 持有单例对象
     */
    private object Singleton {
        /**
         * Created once, when Singleton is first touched through the companion's instance.
         */
        val holder = TimeUtil()
    }

    val nowYearY: Int
        get() {
            val cal = Calendar.getInstance()
            return cal.get(Calendar.YEAR)
        }

    val nowMonthM: Int
        get() {
            //0-11月
            val cal=Calendar.getInstance()
            return cal.get(Calendar.MONTH)
        }


    /**SelectYearMonth对象
     * @param minYear
     * @param maxYear
     * @param isMaxMonth true表示当前年份的月份只到当前月
     * @param isToNow true表示至今
     * @return
     */
    fun getSelectYearMonth(minYear:Int,maxYear:Int,isMaxMonth:Boolean,isToNow:Boolean):SelectYearMonth{
        // yearList and monthList are parallel: index n of monthList holds the months offered for
        // yearList entry n.
        val yearList = ArrayList<String>()//year string list
        val monthList = ArrayList<ArrayList<String>>()//month string list
        for (i in minYear..maxYear){
            var maxMonth = 12
            val nowY =nowYearY
            val nowM = nowMonthM//月份
            // With isMaxMonth, the current year's list stops at the current month. Calendar months
            // start at 0, hence the +1, so month index 2 yields 01月 to 03月.
            if (isMaxMonth&&i==nowY){//当前年为系统当前年
                maxMonth=nowM+1//截止到系统当前月份
            }
            val months = arrayListOf<String>()
            for (j in 1..maxMonth){
                // Months are zero-padded to two digits, matching the MM in the single-argument
                // dateToStamp pattern.
                months.add("${if (j<10) "0" else ""}${j}月")
            }
            monthList.add(months)
            yearList.add("${i}年")
        }
        //至今
        if (isToNow){
            val years2 = arrayListOf<String>()
            yearList.add("至今")
            years2.add("至今")
            monthList.add(years2)
        }
        return SelectYearMonth(yearList, monthList)
    }

    companion object {
        /**
         * 单例对象实例
         */
        val instance: TimeUtil = Singleton.holder

        /**
         * Same JVM-name reason as serverTimeOf: the instance property already yields a getInstance
         * method.
         */
        @JvmName("instanceOf")
        fun getInstance(): TimeUtil = instance
    }
}
