/*
 * Holds md5, level and location as nullable strings, all null until set.
 */
package com.pelnono.audit.model.entity

/**
 * 申请审核（applyEx）返回的审核信息
 */
class ApplyExEntity {
    var md5: String? = null
    var level: String? = null
    var location: String? = null
}
