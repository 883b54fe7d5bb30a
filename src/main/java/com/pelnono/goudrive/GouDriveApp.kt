/*
 * Application class that, when created, stores itself as the global instance and sets the video
 * player to hardware decoding through the Exo2 manager. It also loads the native library and
 * restores a saved GouDriveModel from mmkv into GouDriveUtils. After that it passes base-class
 * hooks on to the drive helpers. Leaving the app may close private-space screens, signing out
 * clears GouDriveUtils account state, and network changes go to the download and upload queues.
 */
package com.pelnono.goudrive

import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.socks.library.KLog
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.notNullSingleValue
import com.pelnono.goudrive.model.GouDriveModel
import com.pelnono.goudrive.utils.DownLoadQueueUtil
import com.pelnono.goudrive.utils.GouDriveUtils
import com.pelnono.goudrive.utils.UploadQueueUtil
import com.pelnono.hugou.ndk.Loader
import dagger.hilt.android.HiltAndroidApp
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

@HiltAndroidApp
class GouDriveApp : Hilt_GouDriveApp() {

	var isEnterPrivateSpace = false

	override fun onCreate() {
		super.onCreate()
		//保存全局实例
		instance = this
		//配置GSYPlayer 开启硬解码
		GSYVideoType.enableMediaCodec()
		PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
		//加载native库
		Loader.load()

		// If nothing is stored under "gouDrive", model is null and GouDriveUtils keeps whatever
		// model it already had.
		val model = mmkv.decodeParcelable("gouDrive", GouDriveModel::class.java)
		model?.run {
			GouDriveUtils.instance.gouDriveModel = this
		}

		KLog.json(model?.toString())
	}

	companion object {
		//Application全局的上下文
		var instance: GouDriveApp by notNullSingleValue()
	}

	//start 各组件相对应基类中需实现的方法
	override fun getPlatform(): String {
		return "Goudrive"
	}

	/**
	 * 当前模块是否为开发调试模式
	 */
	override fun getCurModuleIsDevelop(): Boolean {
		return true
	}

	/**
	 * 当前模块所使用的环境
	 */
	override fun getCurModuleEvnType(): Int {
		return 1
	}

	/**
	 * 获取对应bugly AppId
	 */
	override fun getBuglyAppId(): String {
		return "YOUR_BUGLY_APP_ID"
	}
	//end

	/**
	 * 离开当前应用程序
	 */
	override fun leaveApp() {
		super.leaveApp()
		exitPrivateSpace()
	}

	private fun exitPrivateSpace() {
		// It acts only when the flag is set and isJumpOther is false. Because the flag is cleared
		// first, repeated leaveApp calls do nothing until the flag is set again.
		if (isEnterPrivateSpace && !isJumpOther) {
			isEnterPrivateSpace = false
			AppManager.instance()
					.finishOtherActivity(GouDriveHomeActivity::class.java)
		}
	}

	/**
	 * 退出账号后需要执行的操作
	 */
	override fun exitAccount() {
		super.exitAccount()
		GouDriveUtils.instance.exitAccount()
		KLog.e("sgl", getUserInfo.toString())
		KLog.e("sgl", "互勾收藏退出账号")
	}

	/**
	 * 改变网络状态操作
	 */
	override fun changeNetOperate(isNetConnected: Boolean) {
		// The base class handles the change first, and then both queues get the same connectivity
		// flag.
		super.changeNetOperate(isNetConnected)
		DownLoadQueueUtil.instance.downNetChangeOperate(isNetConnected)
		UploadQueueUtil.instance.uploadNetChangeOperate(isNetConnected)
	}
}
