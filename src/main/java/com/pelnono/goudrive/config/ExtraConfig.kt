/*
 * String keys gathered in one place, so the code that stores a value and the code that reads it
 * use the same text; changing a value breaks any reader or writer that still uses the old text.
 */
package com.pelnono.goudrive.config

object ExtraConfig {

    const val EXTRA_TITLE = "extra_title"

    const val EXTRA_USER_ID = "extra_user_id"


    const val EXTRA_DATA_MODEL = "extra_data_model"

    const val EXTRA_DATA_LIST = "extra_data_list"

    /**
     * 批量操作
     */
    const val EXTRA_BATCH = "extra_batch"

    /**
     * The value mixes an underscore prefix with camelCase. Refer to it through this constant
     * rather than retyping it.
     */
    const val EXTRA_IS_HIDE = "extra_isHide"

    const val EXTRA_PSW = "psw"

    const val SPACE_ID = "spaceId"

    const val EXTRA_IS_AUTH = "isAuth"

    /**
     * 云盘文件操作
     */
    const val FOLDER_OPERATE = "folder_operate"

    /**
     * 云盘父文件地址
     */
    const val CUR_FOLDER_PATH = "cur_folder_path"

    const val FOLDER_ID = "folder_id"

    const val FOLDER_NAME = "folder_name"

    /**
     * 分享的id
     */
    const val EXTRA_SHARE_ID = "extra_share_id"

    /**
     * 分享的人
     */
    const val EXTRA_SHARE_NAME = "extra_share_name"

    /**
     * 签章
     */
    const val EXTRA_SHARE_SIGNATURE = "extra_share_signature"
}
