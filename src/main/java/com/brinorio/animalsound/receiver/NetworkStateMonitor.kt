/*
 * Watches connectivity broadcasts and publishes, through a shared static LiveData, whether a
 * network is connected or connecting. Constructing it registers the receiver and publishes the
 * current state at once. After that, a broadcast publishes only when that state changes.
 */
package com.brinorio.animalsound.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.lifecycle.MutableLiveData

class NetworkStateMonitor(mContext: Context) : BroadcastReceiver() {

    var context: Context = mContext
    var isConnected: Boolean = false

    init {
        val intentFilter =
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        context.registerReceiver(this, intentFilter)
        isConnected = isNetworkConnected()
        // setValue must run on the main thread, so this constructor is meant to be called there.
        connectivityLiveData.value = isConnected
    }

    companion object {
        @Volatile
        var connectivityLiveData: MutableLiveData<Boolean> =
                MutableLiveData()
    }

    // Network Checker
    private fun isNetworkConnected(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting
    }

    override fun onReceive(context: Context, intent: Intent) {
        val connected = isNetworkConnected()
        // Repeated broadcasts with an unchanged result post nothing. For example, results true,
        // true, false post true once and then false.
        if (connected == isConnected) {
            return
        } else isConnected = connected
        connectivityLiveData.value = isConnected
    }
}
