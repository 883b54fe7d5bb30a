package com.pelnono.goudrive.model.type

import kotlin.annotation.AnnotationRetention

/**
 * 回收站底部按钮类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class RecycleBinMenuType {
	/**
	 * Codes overlap GouDriveMenuType values, so read them only as recycle bin buttons.
	 */
	companion object {
		const val BATCH = 1//批量 按钮
		const val SINGLE_REDUCTION = 2//还原
		const val ALL_REDUCTION = 3//全部还原
		const val SINGLE_DELETE = 4//删除
		const val ALL_DELETE = 5//全部删除
	}
}
