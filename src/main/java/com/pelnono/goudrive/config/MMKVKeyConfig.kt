/*
 * Key names for a key-value store. The three MOVE_ keys name the space, parent and resource of a
 * file move.
 */
package com.pelnono.goudrive.config

/**
 * move_space_id : 移动文件的空间Id
 * move_parent_id : 移动文件的父文件
 */
object MMKVKeyConfig {
    /**
     * 狗云盘
     */
    const val GOU_DRIVE = "gouDrive"

    const val MOVE_PARENT_ID = "move_parent_id"

    const val MOVE_SPACE_ID = "move_space_id"

    const val MOVE_RESOURCE_ID = "move_resource_id"

    const val CREATE_PRIVATE_SPACE_TIP = "create_private_space_tip"
}
