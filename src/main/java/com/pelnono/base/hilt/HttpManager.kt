package com.pelnono.base.hilt

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import javax.inject.Inject
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The app's HTTP stack as the network module builds it: cookie store, client and Retrofit.
 */
class HttpManager @Inject constructor(
    val cookies: SharedPrefsCookiePersistor,
    val persistentCookieJar: PersistentCookieJar,
    val okHttpClient: OkHttpClient,
    val retrofit: Retrofit
)
