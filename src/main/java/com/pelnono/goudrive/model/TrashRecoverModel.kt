/*
 * Recovery result: success flag, isMoveMaster flag and an optional newPath.
 */
package com.pelnono.goudrive.model

class TrashRecoverModel {
    var isSuccess = false
    var isMoveMaster = false
    var newPath:String?= null
}
