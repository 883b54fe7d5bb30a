/*
 * Builds a country and region picker: it parses a bundled XML asset with SAX into CityBean
 * entries, sorts them by pinyin initial and shows them in a RecyclerView. mCityListFlush keeps the
 * full sorted list. mCityList is the list the adapter was built on, and it is refilled in place as
 * the user types in the search box. A letter sidebar jumps to a section, and scrolling moves a
 * floating letter header. Tapping an entry returns it to the caller under COUNTRY with
 * CHOOSE_RESULT and finishes the screen. initView loads the data before it creates the adapter,
 * and bindEventListener needs that adapter to exist.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.socks.library.KLog
import com.pelnono.base.extensions.hideSoftInput
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.widget.NavigationView
import com.pelnono.user.R
import com.pelnono.user.adapter.CountryAndRegionAdapter
import com.pelnono.user.common.HanziToPinyin
import com.pelnono.user.model.entity.StateModel
import com.pelnono.user.model.entity.XmlCityHandler
import com.pelnono.user.utils.pinyin.PinYinCityComparator
import com.pelnono.user.utils.pinyin.PinYinCityComparator.CityBean

import java.io.InputStream
import java.io.Serializable
import java.util.Collections
import java.util.Locale

import javax.xml.parsers.SAXParserFactory

import kotlinx.android.synthetic.main.activity_country_and_region.*

/**
 * 描述：国家和地区
 */
class CountryAndRegionActivity : BaseActivity(), TextWatcher{

    // The adapter holds this exact list object, so filtering clears and refills it rather than
    // assigning a new list.
    var mCityList: ArrayList<CityBean<*>> = ArrayList()

    // Full sorted copy of every entry, used as the source for each search and to restore the list
    // when the input is cleared.
    var mCityListFlush: ArrayList<CityBean<*>> = ArrayList()

    lateinit var mCityAdapter: CountryAndRegionAdapter

    // Scratch buffer for search matches, cleared and reused on each keystroke.
    var list: ArrayList<CityBean<*>> = ArrayList()

    override fun getLayoutId(): Int = R.layout.activity_country_and_region

    override fun initView() {
        super.initView()
        getCountryList()

        personlBaseActivity = this@CountryAndRegionActivity
        setHeadTitle(getString(R.string.country_and_region))

        initNavigationView()
    }

    // Indexes the displayed list, so after filtering a position refers to the filtered entries,
    // not the full list.
    fun getCityBean(position: Int): CityBean<*> {
        return mCityList[position]
    }

    override fun bindEventListener() {
        super.bindEventListener()

        mCityAdapter.setOnViewItemClickListener(object : CountryAndRegionAdapter.OnItemClickListener{
            override fun onItemClick(n: Int) {
                val cityBean: CityBean<*> = getCityBean(n)

                val intent = Intent()
                // The cast throws ClassCastException at click time if CityBean is not
                // Serializable.
                intent.putExtra(COUNTRY, cityBean as Serializable)
                setResult(CHOOSE_RESULT, intent)
                finish()
            }
        })

        ed_input.addTextChangedListener(this)
    }

    /**
     * 打开XML
     */
    fun openLocalListXml(): InputStream {
        // The UI language decides which asset is read, so names and sort order follow that
        // language.
        return if (languageIsEnglish()) assets.open("areaCodeList_en.xml") else assets.open("areaCodeList.xml")
    }

    /**
     * 初始化国家列表
     */
    private fun getCountryList() {
        mCityList = ArrayList()

        try {
            val inputSource = openLocalListXml()
            val spf = SAXParserFactory.newInstance()
            val saxParser = spf.newSAXParser()

            val handler = XmlCityHandler()
            saxParser.parse(inputSource, handler)
            inputSource.close()

            // Null name, code or sub-list fields become empty values, so no entry carries nulls.
            val threeCityList = handler.getDataList()

            val threeSize = threeCityList.size
            for (i in 0 until threeSize) {
                val name: String = threeCityList[i].getPickerViewText() ?: ""
                val code: String = threeCityList[i].code ?: ""
                val cityList: List<StateModel> = threeCityList[i].cityList ?: listOf()
                val pinyin: String = HanziToPinyin.getInstance().getPinYin(name)
                // 拼音为空的条目不加入列表
                if (pinyin.isNotEmpty()) {
                    // The sort letter is the uppercased first pinyin character, for example
                    // "zhongguo" gives "Z".
                    val sortString = pinyin.substring(0, 1).uppercase(Locale.getDefault())
                    val cityBean = CityBean<Any?>()
                    cityBean.name = name
                    cityBean.code = code
                    cityBean.subList = cityList
                    cityBean.sortLetter = sortString
                    mCityList.add(cityBean)
                }
            }
            // Sorting before copying gives the backup list the same order as the displayed list.
            Collections.sort(mCityList, PinYinCityComparator())
            mCityListFlush.addAll(mCityList)

        } catch (e: Throwable) {
            KLog.json(e.message)
        }
    }

    /**
     * 初始化城市列表
     */
    private fun initNavigationView() {
        val manager = LinearLayoutManager(this)
        city_recycler_recycler.layoutManager = manager
        Collections.sort(mCityList, PinYinCityComparator())
        mCityAdapter = CountryAndRegionAdapter(mCityList, this)
        city_recycler_recycler.adapter = mCityAdapter

        city_recycler_recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                letterScroll()
            }
        })

        city_recycler_navigation_view.setDialog(city_recycler_dialog)

        city_recycler_navigation_view.setOnTouchItemListener(object : NavigationView.OnTouchItemListener {

            /**
             * 屏幕触摸在哪个字母，就滚动到指定位置
             */
            override fun onTouch(s: String) {
                // The adapter is given the character code of the touched letter, and offset 0 puts
                // the first item of that section at the top.
                val position = mCityAdapter.getPositionForSelection(s[0].code)
                manager.scrollToPositionWithOffset(position, 0)
            }
        })
    }

    fun setOnViewItemClickListener(onItemClickListener: CountryAndRegionAdapter.OnItemClickListener) {
        mCityAdapter.setOnViewItemClickListener(onItemClickListener)
    }

    // Two probes drive the floating header. The probe at y=3 copies the contentDescription of the
    // top item into the header text. The probe just below the header height reads the tag of the
    // next item. With tag 1 and a positive top, the header is shifted by top minus header height,
    // for example a top of 25 with a 40 px header gives -15, so the next section pushes it up. The
    // casts throw if a tag is not an Int.
    private fun letterScroll() {
        val view = city_recycler_recycler.findChildViewUnder(
                (city_recycler_letter_text.measuredWidth / 2).toFloat(), 3F
        )
        if (view?.contentDescription != null) {
            city_recycler_letter_text.text = view.contentDescription.toString()
        }

        val view2 = city_recycler_recycler.findChildViewUnder(
                (city_recycler_letter_text.measuredWidth / 2).toFloat(), (city_recycler_letter_text.measuredHeight + 1).toFloat()
        )
        if (view2?.tag != null) {
            val top = view2.top - city_recycler_letter_text.measuredHeight
            if ((view2.tag as Int) == 1) {
                if (view2.top > 0) {
                    city_recycler_letter_text.translationY = top.toFloat()
                } else {
                    city_recycler_letter_text.translationY = 0F
                }
            } else if ((view2.tag as Int) == 2) {
                city_recycler_letter_text.translationY = 0F
            }
        }
    }

    companion object {

        /**
         * Set in initView to the instance being created.
         */
        lateinit var personlBaseActivity: CountryAndRegionActivity

        /**
         * 国家和地区的信息
         */
        const val COUNTRY = "country"

        /**
         * 选在那个国家和地区回调
         */
        const val CHOOSE_REQUEST = 10001

        /**
         * Result code sent back together with the chosen entry.
         */
        const val CHOOSE_RESULT = 10002

        var isMap = false

        var oldCountry = ""

        /**
         * 打开当前页面
         */
        fun startActivity(context: Activity) {
            // The caller should check CHOOSE_REQUEST in onActivityResult to receive the COUNTRY
            // extra.
            context.startActivityForResult(Intent(context, CountryAndRegionActivity::class.java), CHOOSE_REQUEST)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        var input = s.toString()
        // Empty input restores the full list from the backup.
        if (input.isEmpty()) {
            mCityList.clear()
            mCityList.addAll(mCityListFlush)
        } else {
            list.clear()
            for (bean in mCityListFlush) {
                // Case-insensitive substring match on the name, so "chi" matches "China". Matches
                // keep the sorted order because the backup is scanned in order.
                if (bean.name.lowercase(Locale.getDefault()).contains(input.lowercase(Locale.getDefault()))){
                    list.add(bean)
                }
            }
            mCityList.clear()
            mCityList.addAll(list)
        }
        // The whole list can change on each keystroke, so a full refresh is used.
        mCityAdapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideSoftInput()
    }
}
