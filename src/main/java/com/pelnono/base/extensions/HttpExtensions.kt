/*
 * Helpers for requests that serialise objects to JSON bodies with the app's shared Gson, rewrite
 * outgoing OkHttp requests with fixed client headers and optional routing overrides taken from
 * their own headers, and check connectivity.
 */
package com.pelnono.base.extensions

import android.content.Context
import android.net.ConnectivityManager
import com.pelnono.base.App
import com.pelnono.base.model.GetUserInfo
import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody

fun Any.getBody(): RequestBody {
    // The whole object is serialised, so the request body is exactly its Gson JSON form.
    return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), App.instance.gson.toJson(this))
}

@JvmName("getBodyOf")
fun getBody(any: Any): RequestBody = any.getBody()

val Any.body: RequestBody
    @JvmName("bodyOf") get() = getBody()

fun Any.toJson():String{
    return App.instance.gson.toJson(this)
}

fun String.fromJson(clazz: Class<*>):Any{
    return App.instance.gson.fromJson(this, clazz)
}

fun String.fromJson(clazz: Type):Any{
    return App.instance.gson.fromJson(this, clazz)
}


fun Request.processRequest(): Request {
    val segment = this.header("segment")
    val host = this.header("host") ?: this.url().host()
    // A port header that is not an integer makes toInt throw.
    val port = (this.header("port")?.toInt() ?: this.url().port())
    val platform = this.header("platform") ?: App.instance.getPlatform()
    return this.newBuilder()
        .header("x-api-version", "1.0.1")
        .header("Platform", platform)
        .header("ClientId", "Application")
        .header("Accept-Language", "zh-CN")
        .url(
            this.url().newBuilder()
                .setPathSegment(0, segment ?: this.url().pathSegments()[0])
                .host(host)
                .port(port)
                .build()
        ).build()
}

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkInfo = connectivityManager.activeNetworkInfo
    // If there is no active network, this returns false.
    return networkInfo?.isConnected ?: false
}

fun GetUserInfo.isDefaultToken(): Boolean {
    return this.key == "0"
}
