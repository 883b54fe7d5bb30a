/*
 * Exposes the audit Service endpoints through the app's shared Retrofit client.
 */
package com.pelnono.audit.repository

import com.pelnono.base.App

object AuditApi
    : Service by App.instance.httpManager.retrofit.create(Service::class.java)
