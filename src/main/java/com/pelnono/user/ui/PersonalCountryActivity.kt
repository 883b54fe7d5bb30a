/*
 * First step of the place picker: it lists every country from the local XML file, tagged by pinyin
 * initial. initView builds the list, then shows the user's saved nation, province and city, which
 * getAddressText also copies into the base fields through setCountry. Tapping a country with
 * several states opens PersonalProvinceActivity. A country with one state skips to
 * PersonalCityActivity, and a country with none is simply selected.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.socks.library.KLog
import com.pelnono.base.model.GetUserInfo
import com.pelnono.user.adapter.NewCityAdapter
import com.pelnono.user.common.HanziToPinyin
import com.pelnono.user.model.entity.CountryModel
import com.pelnono.user.model.entity.StateModel
import com.pelnono.user.model.entity.XmlCityHandler
import com.pelnono.user.utils.pinyin.PinYinCityComparator
import java.util.Locale
import javax.xml.parsers.SAXParserFactory

/**
 * 个人模块国家选择
 */
class PersonalCountryActivity : PersonalCountryBaseActivity() {
    companion object {
        const val CHOOSE_REQUEST = 10001

        fun startActivity(context: Activity) {
            context.startActivityForResult(Intent(context, PersonalCountryActivity::class.java), CHOOSE_REQUEST)
        }
    }

    override fun initView() {
        level = 1
        // The country list is filled before super.initView runs.
        getCity()
        super.initView()
        initAmap()
        getPositioning()
        showSelect(getAddressText(userInfo))

    }

    private fun getAddressText(userInfo: GetUserInfo): String {
        val nation = userInfo.nation
        val province = userInfo.province
        val city = userInfo.city
        nation?.let {
            country = it
        }
        setCountry(nation, province, city)

        // Empty parts are dropped and each kept part ends with a space, so nation A, an empty
        // province and city C give "A C ".
        return (if (TextUtils.isEmpty(nation)) "" else "$nation ") + (if (TextUtils.isEmpty(province)) "" else "$province ") + (if (TextUtils.isEmpty(city)) "" else "$city ")
    }

    override fun bindEventListener() {
        super.bindEventListener()
        setOnViewItemClickListener(object : NewCityAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val cityBean = getCityBean(position)
                // subList holds the country's cityList set in getCity, so its entries are states.
                val subList = cityBean.subList as List<StateModel>
                subList.run {
                    if (isNotEmpty()) {
                        country = cityBean.name
                        code = cityBean.code
                        if (size > 1) {
                            PersonalProvinceActivity.startActivity(this@PersonalCountryActivity, country, code)
                        } else {
                            // With exactly one state, the province step is skipped: the state name
                            // is sent empty and that state's code becomes the city screen's state
                            // code.
                            PersonalCityActivity.startActivity(this@PersonalCountryActivity, country, "", code, subList[0].code)
                        }
                        // Choosing a country clears any province and city picked before, so the
                        // selection text shows only the country.
                        cityName = ""
                        provinceName = ""
                        showSelect(country)
                    } else {
                        country = cityBean.name
                        cityName = ""
                        provinceName = ""
                        showSelect(country)
                    }

                }
            }
        })
    }

    /**
     * 加载国家列表
     */
    private fun getCity() {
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
                val pickerViewText = dataList[i].pickerViewText
                val code = dataList[i].code
                val cityList = dataList[i].cityList
                val pinyin = HanziToPinyin.getInstance().getPinYin(pickerViewText)
                //取拼音的首字母并转成大写
                if (pinyin.isNotEmpty()) {
                    val substring = pinyin.substring(0, 1)
                    val sortString = substring.uppercase(Locale.getDefault())
                    val cityBean = PinYinCityComparator.CityBean<Any>()
                    cityBean.name = pickerViewText
                    cityBean.code = code
                    // Keeps the country's states with its bean so a tap can decide which screen
                    // comes next.
                    cityBean.setSubList(cityList)
                    cityBean.setSortLetter(sortString)
                    mCityList.add(cityBean)
                }
            }
        } catch (e: Throwable) {
            KLog.json(e.message)
        } finally {

        }
    }

    /**
     * Only non-null arguments overwrite the current values. The country is also stored in the
     * shared oldCountry field of PersonalCountryBaseActivity.
     */
    fun setCountry(country: String?, countryState: String?, suoShuCity: String?) {
        country?.let { PersonalCountryBaseActivity.oldCountry = it }
        country?.let { this.country = it }
        countryState?.let { provinceName = it }
        suoShuCity?.let { cityName = it }
    }


}
