/*
 * Builds the audit request headers fresh on each call from the logged-in user's key and the
 * configured audit host and port.
 */
@file:JvmName("ServiceKt")

package com.pelnono.audit.repository

import com.pelnono.base.App
import com.pelnono.base.Config
import java.util.HashMap

/**
 *  审核接口的请求头
 */
fun getAuditApiHeads():Map<String,String>{

    val map = HashMap<String,String>()
    map["Authorization"] = App.instance.getUserInfo.key
    map["host"] = Config.AUDIT_HOST_IP
    map["port"] = Config.AUDIT_PORT
    return map
}
