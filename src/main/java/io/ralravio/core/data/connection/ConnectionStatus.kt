/*
 * Tracks a connected flag and mirrors each change into an RxJava relay and a coroutine state flow.
 * Socket callbacks set the flag. Construction registers a default-network callback that marks a
 * lost network as disconnected, then checks once for an active network. Both streams start as
 * connected.
 */
package io.ralravio.core.data.connection

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class ConnectionStatus @Inject constructor(private val context: Context) {

    private val statusRelay = BehaviorRelay.createDefault(Status.CONNECTED)

    private val statusFlow = MutableStateFlow(Status.CONNECTED)

    init {
        observeInternetConnection()

        // This runs after the callback is registered, so without an active connected network at
        // construction the state starts as disconnected.
        if (!isNetworkAvailable(context)) {
            onSocketClosed()
        }
    }

    fun onSocketOpened() {
        statusRelay.accept(Status.CONNECTED)
        // tryEmit on a MutableStateFlow always succeeds, so no update is dropped.
        statusFlow.tryEmit(Status.CONNECTED)
    }

    fun onSocketClosed() {
        statusRelay.accept(Status.DISCONNECTED)
        statusFlow.tryEmit(Status.DISCONNECTED)
    }

    fun onSocketMessage() {
        statusRelay.accept(Status.CONNECTED)
        statusFlow.tryEmit(Status.CONNECTED)
    }

    /**
     * The relay replays the latest status to new subscribers, and distinctUntilChanged suppresses
     * the repeated CONNECTED values sent for each socket message.
     */
    fun getConnectionStatus(): Observable<Boolean> =
        statusRelay.hide()
            .map { it == Status.CONNECTED }
            .distinctUntilChanged()

    fun getConnectionStatusFlow(): Flow<Boolean> =
        statusFlow.map { it == Status.CONNECTED }

    private fun observeInternetConnection() {
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            // Only a lost network is handled here; getting a network back leaves the state
            // disconnected until a socket opens or a message arrives.
            override fun onLost(network: Network) {
                onSocketClosed()
            }
        }

        val manager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        manager.registerDefaultNetworkCallback(networkCallback)
    }

    private fun isNetworkAvailable(context: Context): Boolean {
        val manager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (manager.activeNetworkInfo != null && manager.activeNetworkInfo!!.isConnected) {
            return true
        }

        return false
    }

    enum class Status {
        CONNECTED,
        DISCONNECTED
    }

}
