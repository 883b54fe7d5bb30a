/*
 * Builds the province or state list for one country and lets the user pick one. The country name
 * and code come from the launching intent. setStateList parses a local city XML with SAX and keeps
 * only the entries under the matching country code. It gives each entry an uppercase first pinyin
 * letter, which feeds the side letter index. Tapping a row records the province name, opens the
 * city picker when that province has sub entries, and shows the combined selection.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import com.socks.library.KLog
import com.pelnono.base.widget.NavigationView
import com.pelnono.user.R
import com.pelnono.user.adapter.NewCityAdapter
import com.pelnono.user.common.HanziToPinyin
import com.pelnono.user.model.entity.NewCityModel
import com.pelnono.user.model.entity.XmlCityHandler
import com.pelnono.user.utils.CommonUtils
import com.pelnono.user.utils.pinyin.PinYinCityComparator
import javax.xml.parsers.SAXParserFactory

/**
 * 描述：国家省份级别的选择
 */
class PersonalProvinceActivity : PersonalCountryBaseActivity() {

    companion object {
        const val CHOOSE_REQUEST = 10001

        /**
         * Starts for result with CHOOSE_REQUEST and no extras, so country and code stay null and
         * initView neither shows a selection nor loads a list.
         */
        fun startActivity(context: Activity) {
            val intent = Intent(context, PersonalProvinceActivity::class.java)
            context.startActivityForResult(intent, CHOOSE_REQUEST)
        }

        ///传过来的国家的信息
        fun startActivity(
            context: Activity,
            country: String?,
            code: String?
        ) {
            // Country name and code go under the COUNTRY and CODE keys that getIntentData reads
            // back; the result returns with request code 32, not CHOOSE_REQUEST.
            val intent = Intent(context, PersonalProvinceActivity::class.java)
            intent.putExtra(COUNTRY, country)
            intent.putExtra(CODE, code)
            context.startActivityForResult(intent, 32)
        }

        const val COUNTRY = "Country"
        const val CODE = "code"
    }

    override fun initView() {
        level = 2
        // Each step runs only when its value is non-null, and both run before super.initView is
        // called.
        country?.let { showSelect(it) }
        code?.let { setStateList(it) }
        super.initView()
    }

    override fun getIntentData() {
        super.getIntentData()
        // getStringExtra returns null when the extra is absent, as with the no-argument
        // startActivity.
        country = intent.getStringExtra(COUNTRY)
        code = intent.getStringExtra(CODE)

    }

    override fun bindEventListener() {
        super.bindEventListener()

        this.setOnViewItemClickListener(object : NewCityAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val bean = getCityBean(position)
                val list = ArrayList<NewCityModel>()
                // The sub list is cast to a list of nullable models; when it is empty the city
                // screen is not opened, but the shown selection is still updated.
                val subList = bean.getSubList() as List<NewCityModel?>
                provinceName = bean.getName()
                if (subList.isNotEmpty()) {
                    // Passes the country name, the chosen province name, the country code and the
                    // province code on to the city step.
                    PersonalCityActivity.startActivity(this@PersonalProvinceActivity,
                        country,
                        provinceName,
                        this@PersonalProvinceActivity.code,
                        bean.getCode())
                }
                // Shows the country and province separated by a space, e.g. "A" and "B" give "A
                // B".
                showSelect(this@PersonalProvinceActivity.country + " " + this@PersonalProvinceActivity.provinceName)
            }
        })
    }

    /**
     * Looks up the first country entry whose code equals getCode and turns each of its cities into
     * a CityBean with name, code, district list and sort letter, then fills the side index.
     */
    fun setStateList(getCode: String) {
        val sortList =
            java.util.ArrayList<String>()
        // A fresh list on each call keeps a repeated call from appending to earlier results.
        mCityList = ArrayList()
        try {
            val `is` = openLocalListXml()
            val spf = SAXParserFactory.newInstance()                            //创建SAXParserFactory实例
            val saxParser = spf.newSAXParser()                                    //根据SAXParserFactory实例创建解析器
            val xmlCityHandler = XmlCityHandler()
            // The handler collects the parsed countries into dataList, which is read once parsing
            // ends.
            saxParser.parse(`is`, xmlCityHandler)                    //开始解析
            `is`.close()
            val dataList =
                xmlCityHandler.dataList                            //获取解析结果
            for (i in dataList.indices) {
                // Only the first matching country is used; the break stops the scan there.
                if (getCode == dataList[i].code) {
                    val cityList = dataList[i].cityList
                    if (cityList != null)
                        for (j in cityList.indices) {
                            val name = cityList[j]?.getName()
                            val stateCode = cityList[j].getCode()
                            val pinyin = HanziToPinyin.getInstance().getPinYin(name)
                            val subList = cityList[j].getDistrictList()
                            // Entries whose pinyin is empty are skipped and add no letter to the
                            // index.
                            if (pinyin.isNotEmpty()) {
                                // The sort letter is the first pinyin character in uppercase, e.g.
                                // "beijing" gives "B".
                                val sortString =
                                    pinyin.substring(0, 1).toUpperCase()

                                val bean = PinYinCityComparator.CityBean<NewCityModel>()
                                bean.setName(name)
                                bean.setCode(stateCode)
                                bean.setSubList(subList)
                                bean.setSortLetter(sortString)
                                // One letter is added per kept entry, so repeated letters are
                                // expected and removed below.
                                sortList.add(sortString)
                                mCityList.add(bean)
                            }
                        }
                    break
                }
            }
            // Sorting first puts the letters in alphabetical order, e.g. [G, B, G] becomes [B, G,
            // G], and removeDuplicate then drops the repeats.
            sortList.sort()
            val finalsortList =
                    CommonUtils.instance.removeDuplicate(sortList).toArray(arrayOfNulls<String>(sortList.size))
            findViewById<NavigationView>(R.id.city_recycler_navigation_view).setmDate(finalsortList)

        } catch (e: Exception) {
            // On any exception, such as a missing file or bad XML, only the message is logged;
            // mCityList keeps what was built so far and the navigation view is not updated.
            KLog.json(e.message)
        }
    }

}
