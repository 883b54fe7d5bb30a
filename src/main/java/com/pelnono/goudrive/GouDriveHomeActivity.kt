/*
 * Home screen of the drive, routed at "/app/MainActivity", which points the inherited folder
 * browser at the user's root space. getIntentData sets resourceId, curFolderPath and spaceId from
 * the GouDriveUtils master ids. getData sets them again inside crateGouDrive's callback before it
 * loads capacity and resource details. The screen also keeps a transfer-count badge current,
 * refreshes after recycle-bin deletions when it resumes, and opens a settings menu from the
 * toolbar back icon.
 */
package com.pelnono.goudrive

import com.alibaba.android.arouter.facade.annotation.Route

import android.view.KeyEvent
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.App
import com.pelnono.base.utils.DoubleClickExitHelper
import com.pelnono.goudrive.utils.GouDriveUtils
import com.pelnono.user.model.MenuModel
import com.pelnono.user.ui.MenuActivity
import com.pelnono.user.viewmodel.InitialViewModel
import dagger.hilt.android.AndroidEntryPoint

@Route(path = "/app/MainActivity")
@AndroidEntryPoint
class GouDriveHomeActivity : Hilt_GouDriveHomeActivity() {

	private lateinit var doubleClick: DoubleClickExitHelper
	private lateinit var initViewModel: InitialViewModel

	override fun getIntentData() {
		super.getIntentData()
		isMain = true
		operate = 1
		resourceId = GouDriveUtils.instance.masterRid
		// The root folder path is the separator followed by the master resource id.
		curFolderPath = FILE_SEPARATOR + resourceId
		spaceId = GouDriveUtils.instance.masterSid
	}

	override fun initView() {
		super.initView()
		setHeadTitle(R.string.app_my_set)
		setTitle(R.string.app_name)
		setToolAvatar(App.instance.getUserInfo.avatar)
		setSubTitle(R.string.gou_drive_title)
		hideBackIcon()
	}

	override fun initValue() {
		super.initValue()
		GouDriveUtils.instance.updateDb {
			// The badge is updated only if the transfer header entry is in the menu. Without
			// notifyDataSetChanged the toolbar would keep showing the old count.
			if (menuList.contains(transHeadEntity)) {
				transHeadEntity.numTip = GouDriveUtils.instance.transNumTip
				toolbar?.toolbarAdapter?.notifyDataSetChanged()
			}
		}
	}

	override fun getData() {
		// The ids are reassigned in the callback so that loading uses the master ids as they are
		// after the call.
		viewModel.crateGouDrive(true) {
			resourceId = GouDriveUtils.instance.masterRid
			curFolderPath = FILE_SEPARATOR + resourceId
			spaceId = GouDriveUtils.instance.masterSid
			updateCapacityView()
			getResourcesDetail()
		}

		// This block runs once. needInit is written false before the user, dictionary and
		// relationship loads start, so they run only once until the flag is set again.
		if (App.instance.mmkv.decodeBool("needInit")) {
			false.also { App.instance.mmkv.encode("needInit", it) }
			initViewModel = ViewModelProviders.of(this)[InitialViewModel::class.java].also {
				it.getUserWholeInfo()
				it.getDictionaries()
				it.getUserRelationship()
			}
		}
	}

	override fun onResume() {
		super.onResume()
		// The flag is consumed here, so each deletion causes exactly one capacity and local data
		// refresh.
		if (GouDriveUtils.instance.delRecycle) {
			GouDriveUtils.instance.delRecycle = false
			updateCapacityView()
			getLocationDbData()
		}
	}

	override fun bindEventListener() {
		super.bindEventListener()
		doubleClick = DoubleClickExitHelper(this)
		setBackFn {
			// The menu does nothing unless batchOperate is -1.
			if (batchOperate != -1) return@setBackFn
			MenuActivity.startActivity(this, arrayListOf<MenuModel>().apply {
				add(MenuModel("", getString(R.string.my_certification), 0))
				add(MenuModel("/goudrive/GouDriveInviteFriendActivity", getString(R.string.invite_friend), 0))
				add(MenuModel("/user/SettingsActivity", getString(R.string.personal_more_set), 0))
			})
		}
	}

	override fun afterOperateUpdateCapacity() {
		updateCapacityView()
	}

	private fun updateCapacityView() {
		// The progress container is hidden when quota is zero or negative.
		setContainerProgressVisible(GouDriveUtils.instance.quota > 0)
		setProgress(GouDriveUtils.instance.capacity, GouDriveUtils.instance.quota)
	}

	override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
		// doubleClick is created in bindEventListener, so that must run before any key event
		// arrives. Only the back key on the main screen goes to the helper.
		return if (event.keyCode == KeyEvent.KEYCODE_BACK && isMain) {
			doubleClick.onKeyDown(keyCode, event)
		} else {
			super.onKeyDown(keyCode, event)
		}
	}
}
