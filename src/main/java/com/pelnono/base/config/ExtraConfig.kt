/*
 * Holds the string keys for extras passed between screens; the sender and the receiver must use a
 * key with the same value for the data to arrive.
 */
package com.pelnono.base.config

object ExtraConfig {
    /**
     * NAME and EXTRA_NAME are both "name", so they are the same key: putting both into one Intent
     * or Bundle keeps only the value written last.
     */
    const val NAME = "name"
    /**
     * CHATTYPE and EXTRA_CHAT_TYPE are both "chatType" and can be used in place of each other.
     */
    const val CHATTYPE = "chatType"
    /**
     * ISBACKHOME ("isBackHome") and EXTRA_BACK_HOME ("backHome") are different keys, so a value
     * put under one is not found under the other.
     */
    const val ISBACKHOME = "isBackHome"
    const val IS_MAIN = "is_main"
    /**
     * AVATAR is "toAvatar" but EXTRA_AVATAR is "avatar", so these two are also separate keys.
     */
    const val AVATAR = "toAvatar"
    const val CHATID = "chatId"


    const val EXTRA_AVATAR = "avatar"
    const val EXTRA_USER_ID = "extra_user_id"
    const val EXTRA_NAME = "name"
    const val EXTRA_TITLE = "extra_title"
    const val EXTRA_FROM_WHERE = "from_where"
    const val EXTRA_SPACE_ID = "spaceId"
    const val EXTRA_PSW = "psw"
    const val EXTRA_CHAT_TYPE = "chatType"
    const val EXTRA_TIME = "timer_time"
    const val FOLDER_ID = "folder_id"
    const val FOLDER_NAME = "folder_name"
    const val CUR_FOLDER_PATH = "cur_folder_path"
    const val EXTRA_GROUP_ID = "groupId"
    const val EXTRA_IS_HIDE = "extra_isHide"
    const val EXTRA_IS_SHOW_ME = "isShowMe"
    const val EXTRA_MENU_OPERATE_TYPE = "menu_operate_type"
    const val EXTRA_TEL_NUM = "tel_num"
    const val EXTRA_IS_PLAY = "isPlay"
    const val EXTRA_IS_BACK_DATA = "isBackData"
    const val EXTRA_IS_FROM_SEARCH = "isFromSearch"
    const val EXTRA_SHOW_SELECT = "showSelect"
    const val EXTRA_IS_SELECT_ALL = "isSelectAll"
    const val EXTRA_IS_SHOW_HISTORY = "isShowHistory"
    const val EXTRA_INDEX = "index"
    const val EXTRA_PARENT_ID = "parentId"
    const val EXTRA_DEPUTY_ID = "extra_deputy_id"
    const val EXTRA_OPERATE = "operate"
    const val EXTRA_MAX_LENGTH = "maxLength"
    const val EXTRA_SCOPE_TYPE = "scopeType"
    const val EXTRA_IS_SELECT_SHARE = "isSelectShare"
    const val EXTRA_DATA_MODEL = "extra_data_model"
    const val EXTRA_DATA_LIST = "extra_data_list"
    const val EXTRA_IS_SHOW_SYSTEM = "isShowSystem"
    const val EXTRA_IS_SHOW_AT_ALL = "isShowAtAll"
    const val EXTRA_IS_MYPARENT = "isMyParent"
    const val EXTRA_BACK_HOME = "backHome"
    const val EXTRA_APPLY_AUTH_CMD = "apply_auth_cmd"
    const val EXTRA_BATCH = "extra_batch"
    const val EXTRA_SHARE_ID = "extra_share_id"
    const val EXTRA_SHARE_NAME = "extra_share_name"
    const val EXTRA_SHARE_SIGNATURE = "extra_share_signature"
    const val EXTRA_TOKEN = "token"
    const val EXTRA_IMG_URL = "img_url"

    const val EXTRA_IM_APPLY_AUTH = "im_apply_auth"
    const val FOLDER_OPERATE = "folder_operate"
}
