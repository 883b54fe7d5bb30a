/*
 * Third step of the place picker: it lists the cities of one state of one country, read from the
 * local XML file. The caller passes the country and state names and codes as extras, and
 * getIntentData stores them in base-class fields. initView uses the codes to fill mCityList and
 * the side index letters. A tapped row sets cityName and refreshes the selection text.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import com.socks.library.KLog
import com.pelnono.base.widget.NavigationView
import com.pelnono.user.R
import com.pelnono.user.adapter.NewCityAdapter
import com.pelnono.user.common.HanziToPinyin
import com.pelnono.user.model.entity.CountryModel
import com.pelnono.user.model.entity.XmlCityHandler
import com.pelnono.user.utils.CommonUtils
import com.pelnono.user.utils.pinyin.PinYinCityComparator
import java.util.Locale
import javax.xml.parsers.SAXParserFactory

/**
 * 个人模块城市选择
 */
class PersonalCityActivity : PersonalCountryBaseActivity() {

    companion object {
        const val COUNTRY = "Country"
        const val STATE = "State"
        const val CODE = "Code"
        const val COUNTRYCODE = "CountryCode"
        const val CITY = "City"
        const val CHOOSE_REQUEST = 10001
        /**
         * Starts the screen with request code 32, while the overload below uses CHOOSE_REQUEST, so
         * results come back under different codes.
         */
        fun startActivity(context: Activity, country: String?, state: String?, countryCode: String?, code: String?) {
            context.startActivityForResult(Intent(context, PersonalCityActivity::class.java).apply {
                this.putExtra(STATE, state)
                this.putExtra(CODE, code)
                this.putExtra(COUNTRYCODE, countryCode)
                this.putExtra(COUNTRY, country)
            }, 32)
        }

        fun startActivity(context: Activity) {
            context.startActivityForResult(Intent(context, PersonalCityActivity::class.java), CHOOSE_REQUEST)
        }

    }

    var countryCode: String? = null

    override fun initView() {
        // The list is built before super.initView runs, and only when both codes arrived through
        // the intent.
        level = 3
        showSelect("$country $provinceName ")
        if (countryCode != null && code != null)
            setCityList(countryCode!!, code!!)
        super.initView()
    }

    override fun getIntentData() {
        super.getIntentData()
        country = intent.getStringExtra(COUNTRY)
        provinceName = intent.getStringExtra(STATE)
        code = intent.getStringExtra(CODE)
        countryCode = intent.getStringExtra(COUNTRYCODE)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        setOnViewItemClickListener(object : NewCityAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The name comes from the bean at that position, so the selection text reads
                // country, state and city.
                cityName = getCityBean(position).name
                showSelect("$country $provinceName $cityName")
            }
        })

    }

    /**
     * 加载城市列表，并设置去重后的首字母索引
     */
    fun setCityList(countryCode: String, stateCode: String) {
        // Collects one index letter per added city, duplicates included, for the navigation view.
        val r = java.util.ArrayList<String>();
        mCityList = ArrayList()
        try {
            val openLocalListXml = openLocalListXml()
            val parser = SAXParserFactory.newInstance().newSAXParser()
            val xmlCityHandler = XmlCityHandler()
            parser.parse(openLocalListXml, xmlCityHandler)
            openLocalListXml.close()
            val dataList: List<CountryModel> = xmlCityHandler.dataList
            val size = dataList.size
            for (i in 0 until size) {
                // Matches the country by code first, then the state inside its cityList. The
                // districtList of that state supplies the rows shown as cities.
                if (countryCode == dataList[i].code) {
                    val cityList = dataList[i].cityList
                    cityList?.let {
                        val size1 = cityList.size
                        for (j in 0 until size1) {
                            if (stateCode == cityList[j].code) {
                                val districtList = cityList[j].districtList
                                districtList?.let {
                                    val size2 = districtList.size
                                    for (k in 0 until size2) {
                                        val pickerViewText = districtList[k]?.pickerViewText
                                        val code = districtList[k].code
                                        val pinyin = HanziToPinyin.getInstance().getPinYin(pickerViewText)
                                        //取拼音的首字母并转成大写
                                        if (pinyin.isNotEmpty()) {
                                            val substring = pinyin.substring(0, 1)
                                            val sortString = substring.uppercase(Locale.getDefault())
                                            val cityBean = PinYinCityComparator.CityBean<Any>()
                                            cityBean.name = pickerViewText
                                            cityBean.code = code
                                            r.add(sortString)
                                            cityBean.setSortLetter(sortString)
                                            mCityList.add(cityBean)
                                        }
                                    }
                                }
                                // Stops after the first state whose code matches, so any later
                                // state sharing that code is ignored.
                                break
                            }
                        }
                    }
                }
            }
            // Sorting before removing duplicates gives an ordered index: letters S, B, S become B,
            // S, S and then B, S.
            r.sort()
            CommonUtils.instance.removeDuplicate(r).toArray(arrayOfNulls<String>(r.size)).run {
                findViewById<NavigationView>(R.id.city_recycler_navigation_view).setmDate(this)
            }
        } catch (e: Throwable) {
            KLog.json(e.message)
        }
    }
}
