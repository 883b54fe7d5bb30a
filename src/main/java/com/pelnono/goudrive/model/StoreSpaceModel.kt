package com.pelnono.goudrive.model

/**
 * 私密空间创建结果：空间 sid 与其根目录 rid
 */
class StoreSpaceModel {
    var rid: String? = null
    var sid: String? = null
    var type: Int = 0
}
