/*
 * Shows a user's profile (avatar, nickname, sex, birthday, location), and lets the user edit it
 * when the profile is their own. Comparing the intent's userId with the shared userInfo.id picks
 * the mode in getData, bindEventListener and onResume. In own-profile mode, edits start from click
 * handlers or returned activity results and go through modifyUser or updateVirtualUser. The
 * view-model observers then write the result into userInfo, persist it under "userinfo" and call
 * updateUI. For another user, a visit card is requested and its field codes are mapped into a
 * fresh GetUserInfo for display only.
 */
package com.pelnono.user.ui

import com.alibaba.android.arouter.facade.annotation.Route

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.socks.library.KLog
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.listener.OnItemPickListener
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.TimeUtil
import com.pelnono.base.widget.PopListDilog
import com.pelnono.user.R
import com.pelnono.user.event.UserUpdateEvent
import com.pelnono.user.extensions.getCons
import com.pelnono.user.model.param.UpdateUserParam
import com.pelnono.user.model.param.VirtualUserParam
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.user.viewmodel.PersonalVirtualAuatarViewModel
import com.pelnono.user.viewmodel.UserDetailViewModel
import kotlinx.android.synthetic.main.activity_detial_user.*
import org.greenrobot.eventbus.EventBus

@Route(path = "/app/SearchItemClick")
class UserDetailActivity : BaseActivity() {

    /**
     * Stays 0 until getIntentData runs, and becomes -1 if the extra is missing; each mode check
     * compares it with userInfo.id.
     */
    private var userId: Long = 0L
    /**
     * Sex code sent by the latest modifyUser call; the updateEntity observer applies it once and
     * clears it, and does nothing to userInfo while it is null.
     */
    private var pendingSex: Int? = null
    private lateinit var viewModel: UserDetailViewModel;
    private lateinit var personalViewModel: PersonalVirtualAuatarViewModel;
    /**
     * Picker labels, filled in initView in picker-index order; onItemPicked maps index 0, 1, 2 to
     * FEMALE, MALE, UNKNOW_SEX, so the order must stay aligned.
     */
    val commentList = ArrayList<String>()
    /**
     * getSexText shows 0 as female, 1 as male and any other code, including -1, as unset.
     */
    val UNKNOW_SEX = -1
    val MALE = 1
    var FEMALE = 0
    /**
     * Captured once at construction; own-profile edits mutate this object in place before
     * persisting it.
     */
    internal val userInfo: GetUserInfo = App.getInstance().getUserInfo


    override fun getLayoutId(): Int {
        return R.layout.activity_detial_user
    }

    companion object {
        /**
         * startActivity writes the same literal "ID", so both must change together.
         */
        private const val USERID = "ID"

        fun startActivity(context: Context, userId: Long) {
            context.startActivity(Intent(context, UserDetailActivity::class.java).putExtra("ID", userId))
        }
    }

    override fun getIntentData() {
        userId = intent.getLongExtra(USERID, -1)
    }


    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.app_personal_info))
        commentList.add(getString(R.string.sex_0));
        commentList.add(getString(R.string.sex_1));
        commentList.add(getString(R.string.sex_2));
    }


    override fun onResume() {
        super.onResume()
        // Repaints from the shared object on every resume, so the display follows its current
        // fields; other users' cards are not refreshed here.
        if (userId == userInfo.id) {
            updateUI(userInfo)
        }
    }

    override fun getData() {
        viewModel = ViewModelProviders.of(this).get(UserDetailViewModel::class.java)
        // personalViewModel is initialized only in this branch, so updateVirtualUser must only be
        // reached in own-profile mode.
        if (userId == userInfo.id) {
            personalViewModel = ViewModelProviders.of(this).get(PersonalVirtualAuatarViewModel::class.java)
            viewModel.updateEntity.observe(this, androidx.lifecycle.Observer {
                val sex = pendingSex ?: return@Observer
                pendingSex = null
                userInfo.sex = sex
                App.getInstance().mmkv.encode("userinfo",userInfo)
                updateUI(userInfo)
            })
            personalViewModel.virtualUserEntity.observe(this, androidx.lifecycle.Observer {
                dismissDialog()
                KLog.json("setAvatar(avatarPath, false)")
                // Copies avatar, blur flag and nickname from the held userInfo onto the object
                // App.getInstance().getUserInfo returns now, then persists the held object.
                App.getInstance().getUserInfo.avatar = userInfo.avatar
                App.getInstance().getUserInfo.enableBlur = userInfo.enableBlur
                App.getInstance().getUserInfo.nickName = userInfo.nickName
                App.getInstance().mmkv.encode("userinfo", userInfo)
                updateUI(userInfo)
            })
        } else {
            viewModel.getUserVisitCard(1, userId)
            viewModel.getUserVisitCardEntity.observe(this, androidx.lifecycle.Observer { t ->
                val cardUserInfo=GetUserInfo()
                cardUserInfo.id = userId
                // Map visit card field codes onto the user info
                for (card in t.userVisitCards ?: emptyList()) {
                    when (card.field) {
                        2L -> cardUserInfo.sex = card.value.toInt()
                        3L -> cardUserInfo.birthday = card.value.toLong()
                        4L -> cardUserInfo.nation =  card.value
                        5L -> cardUserInfo.province =  card.value
                        6L -> cardUserInfo.city =  card.value
                        12L -> cardUserInfo.nickName =  card.value
                        13L -> cardUserInfo.avatar = card.value
                    }
                }
                updateUI(cardUserInfo)
            })
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Click listeners are attached only here, so another user's profile is read-only.
        if (userId == userInfo.id) {
            setViews(
                singleClickListener,
                ll_avatar,
                ll_nickname,
                ll_sex,
                ll_birthday,
                ll_corner
            )
        }

    }

    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            // Dispatches on which row view was clicked.
            when (v) {
                ll_avatar -> {
                    PersonalVirtualAvatarActivity.startActivity(context)
                }
                ll_nickname -> {
                    PersonalVirtualNickActivity.startActivityForResult(
                        context as Activity,
                        userInfo.nickName
                    )
                }
                ll_sex -> {
                    val dilog = PopListDilog<String>(
                        context,
                        context.getString(R.string.sex_select_title),
                        commentList,
                        userInfo.sex,
                        object : OnItemPickListener<String> {
                            override fun onItemPicked(index: Int, item: String?) {
                                // Indexes other than 0 to 2 send no update.
                                when (index) {
                                    0 -> {
                                        modifyUser(FEMALE, true)
                                    }
                                    1 -> {
                                        modifyUser(MALE, true)
                                    }
                                    2 -> {
                                        modifyUser(UNKNOW_SEX, true)
                                    }
                                }
                            }

                        })
                    dilog.showAtBottom((context as Activity).window.decorView)
                }
                ll_birthday -> {
                    PersonalBirthDayActivity.startActivityForResult(
                        context as Activity,
                        userInfo.birthday
                    )
                }
                ll_corner -> {
                    PersonalCountryActivity.startActivity(this@UserDetailActivity)
                }
            }
        }
    }

    /**
     * Despite its name, the parameter carries any sex code. The request copies signature, birthday
     * and location from userInfo, so birthday and location edits reuse this with userInfo.sex.
     * pendingSex is set before the request so the observer can commit it.
     */
    internal fun modifyUser(female: Int, isShowDialog: Boolean) {
        val updateUserParam = UpdateUserParam()
        updateUserParam.signature = userInfo.signature
        updateUserParam.birthday = userInfo.birthday
        updateUserParam.nation = userInfo.nation
        updateUserParam.city = userInfo.city
        updateUserParam.province = userInfo.province
        updateUserParam.sex = female
        pendingSex = female
        viewModel.updateUser(updateUserParam, isShowDialog)
    }


    override fun showToolbar(): Boolean {
        return true
    }

    /**
     * The parameter shadows the field, so this shows either the shared user or a visit-card user.
     */
    private fun updateUI(userInfo: GetUserInfo) {
        ll_avatar.setStyleLogo(userInfo.avatar)
        ll_nickname.setStyleText(userInfo.nickName ?: getString(R.string.unset_value))
        ll_sex.setStyleText(getSexText(userInfo.sex))
        ll_birthday.setStyleText(userInfo.birthday.getCons(context))
        val nation = userInfo.nation ?: ""
        val province = userInfo.province ?: ""
        val city = userInfo.city ?: ""
        // With nation "A", province "" and city "C", the text is "A C"; with province "B", it is
        // "A B C".
        var cons = nation + " " + (if (!TextUtils.isEmpty(province)) "$province " else "") + city
        // An empty nation shows as unset, even if a province or city is present.
        cons = if (TextUtils.isEmpty(nation)) getString(R.string.unset_value) else cons
        ll_corner.setStyleText(cons)
        // Syncs avatar and nickname into UserCheckUtils, with null stored as "", then posts a
        // UserUpdateEvent carrying that user's id.
        UserCheckUtils.getInstance().getUser(userInfo.id) {
            it.avatar = userInfo.avatar ?: ""
            it.nickName =userInfo.nickName ?: ""
            UserCheckUtils.getInstance().updateUser(it)
            EventBus.getDefault().post(UserUpdateEvent(it.id))
        }
    }

    private fun getSexText(sex: Int): String {
        if (sex == 0) {
            return getString(R.string.female)
        } else if (sex == 1) {
            return getString(R.string.male)
        }
        return getString(R.string.unset_value)
    }

    /**
     * Sends nickname, avatar and blur flag from userInfo; the virtualUserEntity observer persists
     * and repaints once the result arrives.
     */
    private fun updateVirtualUser() {
        val virtualUserParam = VirtualUserParam()
        virtualUserParam.nickName = userInfo.nickName
        virtualUserParam.avatar = userInfo.avatar
        virtualUserParam.enableBlur = userInfo.enableBlur
        personalViewModel.updateVirtualUser(virtualUserParam)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10001 -> {
                    val updateData =
                        data?.getSerializableExtra("data") as UpdateUserParam
                    // Location is written into userInfo first, because modifyUser builds its
                    // request from userInfo.
                    userInfo.nation = updateData.nation
                    userInfo.province = updateData.province
                    userInfo.city = updateData.city
                    modifyUser(userInfo.sex, false)
                }
                10002 -> {
                    // The returned "time" string is converted by dealDateFormat into the birthday
                    // value.
                    userInfo.birthday = TimeUtil.getInstance()
                        ?.dealDateFormat(data?.getStringExtra("time"))!!
                    modifyUser(userInfo.sex, false)
                }
                83 -> {
                    // The nickname is stored before updateVirtualUser, which reads it from
                    // userInfo.
                    userInfo.nickName = data?.getStringExtra("nickname")
                    updateVirtualUser()
                }
            }
        }
    }


}
