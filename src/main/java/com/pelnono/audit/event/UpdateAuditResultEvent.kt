/*
 * Carries a file's md5 and its new audit result; both start null.
 */
package com.pelnono.audit.event

/**
 * 审计结果更新通知（EventBus）
 */
class UpdateAuditResultEvent {
    var md5: String? = null
    var auditResult: String? = null
}
