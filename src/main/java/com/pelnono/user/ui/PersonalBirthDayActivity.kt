/*
 * Lets the user pick a birth date and returns it to the caller. The current birthday arrives as a
 * Long extra. initValue shows the server date first and then the passed date, if one is given.
 * Both initValue and the picker callback go through setBirthDayText, which rejects future dates
 * and otherwise copies the date into the shared calendar. Saving formats that calendar as UTC text
 * under the "time" extra and finishes.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.socks.library.KLog
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ConsUtil
import com.pelnono.base.utils.TimeUtil
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import com.pelnono.thirdlib.pickerview.listener.OnTimeSelectListener
import com.pelnono.user.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class PersonalBirthDayActivity : BaseActivity() {

    /**
     * Pattern used both to parse the incoming date and to format the result, each time with a UTC
     * time zone.
     */
    private val dateFormatYmdHms: String = "yyyy-MM-dd'T'HH:mm:ss"

    /**
     * Holds the current selection: initValue seeds it with the server time, setBirthDayText
     * overwrites only its year, month and day, and getFormatDate reads it on save.
     */
    var calendar: Calendar = Calendar.getInstance()

    companion object {
        private const val STR_DATE = "strDate"
        const val CHOOSE_REQUEST = 10002
        fun startActivityForResult(activity: Activity, strDate: Long) {
            var intent = Intent(activity, PersonalBirthDayActivity::class.java)
            intent.putExtra(STR_DATE, strDate)
            activity.startActivityForResult(intent, CHOOSE_REQUEST)
        }
    }

    /**
     * Zero means the caller passed no birthday, so initValue keeps the server date.
     */
    private var strDate: Long = 0L
    private var oldStrDate: Long = 0L
    override fun getLayoutId(): Int {
        return R.layout.activity_birth
    }

    override fun getIntentData() {
        super.getIntentData()
        oldStrDate = intent.getLongExtra(STR_DATE, 0L)
        strDate = intent.getLongExtra(STR_DATE, 0L)
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.birthday))

    }

    override fun bindEventListener() {
        super.bindEventListener()
        setViews(singleClickListener, findViewById(R.id.btn_birthday_save), findViewById(R.id.ll_birthday_container))

    }

    override fun initValue() {
        super.initValue()
        calendar.timeInMillis = TimeUtil.instance?.serverTime!!
        setBirthDayText(calendar)
        if (strDate != 0L) {
            val dealDateFormat = TimeUtil.instance!!.dealDateFormatNormal(strDate)
            val utcFormat = SimpleDateFormat(dateFormatYmdHms).apply {
                this.timeZone = TimeZone.getTimeZone("UTC")
            }
            try {
                // A parse failure is only logged, which leaves the server date from the call above
                // in place.
                utcFormat.parse(dealDateFormat).let {
                    val instance = Calendar.getInstance().apply {
                        this.time = it
                    }
                    setBirthDayText(instance)
                }
            } catch (e: ParseException) {
                KLog.json(e.message)
            }
        }
    }

    private fun setBirthDayText(cal: Calendar) {
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH) + 1
        val day = cal.get(Calendar.DAY_OF_MONTH)
        // Builds midnight of the given date in the device time zone. Any day after today returns
        // early, before state or text change: for example, tomorrow at 00:00 is greater than the
        // server time.
        val cur = Calendar.getInstance().apply {
            this.set(year, (month - 1), day, 0, 0, 0)
        }.timeInMillis
        val serverTime = TimeUtil.instance?.serverTime!!
        Log.e("dou", "cur==" + cur)
        Log.d("dou", "serverTime=" + serverTime)
        if (cur > serverTime) return

        // Only the date fields change, so calendar keeps the time of day taken from the server
        // time.
        calendar.set(year, month - 1, day)
        // Month and day are not zero-padded, so March 7, 1990 becomes "1990-3-7".
        val cons = ConsUtil.getCons("$year-$month-$day")

        val format = getString(R.string.birthday_text_format, cons)

        // The resource string, filled with cons, serves as the time pattern for the picked moment.
        val curText = TimeUtil.instance?.getFormatTime(cal.timeInMillis, format)
        val birthTextView = findViewById<TextView>(R.id.tv_birth_text)
        birthTextView.text = curText
    }


    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                findViewById<LinearLayout>(R.id.ll_birthday_container) -> {
                    showPickMonthView()
                }
                findViewById<Button>(R.id.btn_birthday_save) -> {
                    Intent().let {
                        Log.e("dou", "time======" + getFormatDate(dateFormatYmdHms))
                        // The calendar is sent in UTC: on a device at UTC+8, a local 1990-03-07
                        // 10:00 is written as 1990-03-07T02:00:00.
                        it.putExtra("time", getFormatDate(dateFormatYmdHms))
                        setResult(Activity.RESULT_OK, it)
                    }
                    finish()
                }
            }
        }
    }

    /**
     * 按UTC格式化当前选择的时间
     *
     * @param pattern 传入的格式化样式
     * @return 格式化后的时间字符串
     */
    fun getFormatDate(pattern: String): String {
        val utcFormat = SimpleDateFormat(pattern).apply { this.timeZone = TimeZone.getTimeZone("UTC") }
        return utcFormat.format(calendar.time)
    }

    /**
     * 弹出时间选择
     */
    fun showPickMonthView() {
        // The picker opens at the current selection and enables only the first three of six column
        // flags (year, month, day). A chosen date goes to setBirthDayText, which ignores it if it
        // lies in the future.
        val pvTime = TimePickerBuilder(this, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View) {
                val instance = Calendar.getInstance().apply {
                    this.time = date
                }
                setBirthDayText(instance)
            }
        }).setTitleText("选择").setTitleSize(20).setDate(calendar).setType(booleanArrayOf(true, true, true, false, false, false)).build()
        pvTime.show()
    }


}
