/*
 * Base screen for choosing a country, province or city from a pinyin-sorted list, optionally
 * pre-filled by a one-shot AMap location fix, and for returning the choice to the caller as an
 * UpdateUserParam in the result Intent. initView stores this instance in the companion's
 * personlBaseActivity and builds the RecyclerView from mCityList, which is sorted right then, so
 * subclasses must fill the list before that point. initAmap has to run before getPositioning,
 * because getPositioning dereferences mLocationClient with !!. The nested listener reports back
 * through that static reference, and also keeps its own copy of the last fix, which the save
 * button falls back on.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.CheckMyPermissionUtils
import com.pelnono.base.utils.Permission
import com.pelnono.base.widget.NavigationView
import com.pelnono.user.R
import com.pelnono.user.adapter.NewCityAdapter
import com.pelnono.user.model.param.UpdateUserParam
import com.pelnono.user.utils.DialogUtil
import com.pelnono.user.utils.pinyin.PinYinCityComparator
import com.pelnono.user.utils.pinyin.PinYinCityComparator.CityBean
import kotlinx.android.synthetic.main.activity_personal_city.*
import java.io.InputStream
import java.util.ArrayList
import java.util.Collections

open class PersonalCountryBaseActivity : BaseActivity(){
    /**
     * Built in initNavigationView, so any access before initView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mCityAdapter: NewCityAdapter
    var mLocationClient: AMapLocationClient? = null
    var mLocationOption: AMapLocationClientOption? = null
    /**
     * Current selection; subclasses fill these in, and upDateAddress copies them into the result.
     */
    var country = ""
    var provinceName = ""
    var cityName = ""
    var code = ""
    var mCityList: ArrayList<CityBean<*>> = ArrayList()
    /**
     * Passed to NewCityAdapter when it is created, so changing it after initView does not reach
     * the existing adapter.
     */
    var level = LEVEL_1
    /**
     * Read once when the activity is constructed; signature, birthday and sex are copied unchanged
     * into the result so that only the location fields differ.
     */
    protected val userInfo: GetUserInfo = App.getInstance().getUserInfo
    override fun getLayoutId(): Int {
        return R.layout.activity_personal_city
    }

    override fun initView() {
        super.initView()
        personlBaseActivity = this
        setHeadTitle(getString(R.string.city_choice))
        initNavigationView()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        singleClickListener.setViews(ll_btn_save)
    }

    private val singleClickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                ll_btn_save -> upDateAddress()
            }
        }
    }


    private fun upDateAddress() {
        // Falls back to the last location fix only when no city and no country have been chosen
        // and the fix produced a non-empty country; a partial manual choice is never overwritten.
        if (TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(mLocationListener.country) && TextUtils.isEmpty(country)) {
            country = mLocationListener.country
            cityName = mLocationListener.cityName
            provinceName = mLocationListener.provinceName
            code = mLocationListener.code
        }
        val param = UpdateUserParam()
        param.signature = userInfo.signature
        param.birthday = userInfo.birthday
        param.sex = userInfo.sex
        param.city = cityName
        param.province = provinceName
        param.nation = country
        val intent = Intent()
        // Callers read the parameters from the "data" extra; this activity does not send the
        // update itself.
        intent.putExtra("data", param)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun openLocalListXml(): InputStream {
        return if (languageIsEnglish()) {
            assets.open("locList_en.xml")
        } else {
            assets.open("locList.xml")
        }
    }

    private fun initNavigationView() {
        val context = this
        val linearLayoutManager = LinearLayoutManager(context)
        city_recycler_recycler.layoutManager = linearLayoutManager
        // Sorting happens once, here, so entries added to mCityList later keep their insertion
        // order.
        Collections.sort(mCityList, PinYinCityComparator())
        mCityAdapter = NewCityAdapter(mCityList, context, level)
        city_recycler_recycler.adapter = mCityAdapter
        city_recycler_recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                letterScroll()
            }
        })
        city_recycler_navigation_view.setDialog(city_recycler_dialog)
        city_recycler_navigation_view.setOnTouchItemListener(object : NavigationView.OnTouchItemListener {
            override fun onTouch(s: String?) {
                // Only the first character of the touched index letter is used, and its UTF-16
                // code ('A' → 65) is what the adapter searches for; a null string throws.
                val mClass = s!![0]
                val cls = mClass
                val position = mCityAdapter.getPositionForSelection(cls.code)
                linearLayoutManager.scrollToPositionWithOffset(position, 0)
            }
        })
    }

    open fun setOnViewItemClickListener(listener: NewCityAdapter.OnItemClickListener?) {
        mCityAdapter.setOnViewItemClickListener(listener)
    }

    /**
     * Keeps the floating letter header in step with scrolling. The first child under the header's
     * horizontal centre gives the label text, and the child just below the header's bottom edge
     * decides how far the header is pushed.
     */
    private fun letterScroll() {
        //获取第TOP 行
        val itemView = city_recycler_recycler.findChildViewUnder(
                (city_recycler_letter_text.measuredWidth / 2).toFloat(),
                3f)

        //修改字母的view
        if (itemView?.contentDescription != null) {
            city_recycler_letter_text.text = itemView.contentDescription.toString()
        }

        //2、确定下一个view
        val nextItemView = city_recycler_recycler.findChildViewUnder(
                (city_recycler_letter_text.measuredWidth / 2).toFloat(),
                (city_recycler_letter_text.measuredHeight + 1).toFloat())
        // Children without a tag leave the header where it is.
        if (nextItemView?.tag == null) return

        //3、让即将移动的view 置顶，同时向上移动自己
        val itemTop = nextItemView.top
        val translationY = itemTop - city_recycler_letter_text.measuredHeight

        if (nextItemView.tag as Int == 1) {
            // With a header height of 40 and the next tagged child's top at 25, translationY
            // becomes -15, so the next section pushes the old label up; once the child's top is 0
            // or less, the header snaps back to 0.
            if (nextItemView.top > 0) {
                city_recycler_letter_text.translationY = translationY.toFloat()
            } else {
                city_recycler_letter_text.translationY = 0f
            }
        } else if (nextItemView.tag as Int == 2) {
            city_recycler_letter_text.translationY = 0f
        }
    }


    /**
     * 定位
     */
    open fun getPositioning() {
        // The permission callback only reacts to a refusal, by opening the settings dialog;
        // starting location does not wait for the result.
        CheckMyPermissionUtils.getInstance().setOnPermissionCallBack(this, object : CheckMyPermissionUtils.IsPermissionCallBack {
            override fun onPermissionResult(isPermissioned: Boolean,isAll: Boolean,isQuick: Boolean) {
                if (!isAll) {
                    launchAppDetailsSettings()
                }
            }
        }, *Permission.LOCATION)
        setLocation(R.string.locationing)
        mLocationClient!!.startLocation()
    }
    private fun launchAppDetailsSettings() {
        DialogUtil.launchAppDetailsSettings(this, getString(R.string.location_state), getString(R.string.location_state))
    }

    open fun initAmap() {
        mLocationClient = AMapLocationClient(this)
        mLocationClient!!.setLocationListener(mLocationListener)
        mLocationOption = AMapLocationClientOption()
        // One fix per startLocation call, with reverse geocoding enabled so that country, province
        // and city are filled in.
        mLocationOption!!.isOnceLocation = true
        mLocationOption!!.isOnceLocationLatest = true
        /**
         * 获取逆地址信息
         */
        mLocationOption!!.isNeedAddress = true
        /**
         * 是否允许模拟位置
         */
        mLocationOption!!.isMockEnable = true
        mLocationClient!!.setLocationOption(mLocationOption)
        mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy


    }

    open fun setLocation(resId: Int) {
        tv_location.setText(resId)
    }

    open fun setLocation(result: String?) {
        tv_location.setText(result)
    }

    open fun showSelect(cityName: String) {
        tv_select.text = getText(R.string.choice_addr).toString() + cityName
        tv_select.visible()
    }

    open fun getCityBean(position: Int): CityBean<*> {
        return mCityList[position]
    }

    /**
     * Stops the client, detaches the listener and releases it; mLocationClient is nulled, so
     * getPositioning would throw after this.
     */
    override fun onDestroy() {
        mLocationClient?.stopLocation()
        mLocationClient?.unRegisterLocationListener(mLocationListener)
        mLocationClient?.onDestroy()
        mLocationClient = null
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with request code 0x20 is passed straight through to this activity's own
        // caller, finishing both screens in one step.
        if (resultCode == Activity.RESULT_OK && requestCode == 0x20) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    /**
     * A single listener per activity; its fields keep the most recent successful fix.
     */
    protected val mLocationListener = MyAmapLocationListener()

    class MyAmapLocationListener() : AMapLocationListener {
        var country = ""
        var provinceName = ""
        var cityName = ""
        var code = ""

        override fun onLocationChanged(aMapLocation: AMapLocation) {
            if (aMapLocation.errorCode == 0) {
                // errorCode 0 is AMap's success code; only then are the fields overwritten, so a
                // failed fix keeps the previous values.
                isMap = true
                country = aMapLocation.country
                provinceName = aMapLocation.province//省信息
                cityName = aMapLocation.city//城市信息
                code = aMapLocation.cityCode//城市编码
                personlBaseActivity.setLocation("$country $provinceName $cityName")
                // The detected place is offered as the selection only when oldCountry is empty,
                // meaning no country was set before.
                if (TextUtils.isEmpty(oldCountry)) {
                    personlBaseActivity.showSelect("$country $provinceName $cityName")
                }
            } else {
                personlBaseActivity.setLocation(R.string.error_city_choice)
            }
        }

    }

    companion object {
        const val LEVEL_1 = 1
        const val LEVEL_2 = 2
        const val LEVEL_3 = 3
        /**
         * Set on the first successful fix and never reset here, so it stays true across later
         * instances in the same process.
         */
        var isMap = false
        /**
         * Assigned in initView; onLocationChanged uses it to update the UI and throws if no
         * instance has initialised yet.
         */
        lateinit var personlBaseActivity: PersonalCountryBaseActivity
        var oldCountry = ""
    }

}
