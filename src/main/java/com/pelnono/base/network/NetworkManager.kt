/*
 * A lazily created singleton registers one connectivity callback for networks that offer internet.
 * It reports every change as a Boolean to App.instance.changeNetOperate.
 */
package com.pelnono.base.network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.pelnono.base.App

/**
 * 网络状态监听：网络连上或断开时通知 App.changeNetOperate
 */
class NetworkManager private constructor() {

    companion object {
        val instance: NetworkManager by lazy { NetworkManager() }
    }

    fun init(app: Application) {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        // Each init call registers a further callback, so a second call makes every change be
        // reported twice.
        manager.registerNetworkCallback(request, object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                App.instance.changeNetOperate(true)
            }

            override fun onLost(network: Network) {
                // Losing one network does not mean being offline, so the still-active network is
                // checked before reporting.
                App.instance.changeNetOperate(manager.activeNetworkInfo?.isConnected == true)
            }
        })
    }
}
