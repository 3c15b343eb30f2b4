/*
 * Collects connection and socket statuses in one replaying relay and splits it into two streams:
 * sync messages, passed straight through, and every other status, throttled. Statuses arrive
 * through accept, both from outside callers and from a default-network callback that reports a
 * lost network. The constructor also records LOST_CONNECTION when no connected network exists at
 * creation.
 */
package io.ralravio.core.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ConnectionStatus @Inject constructor(
    private val context: Context
) {
    /**
     * Keeps the latest status and replays it to each new subscriber, so a later subscriber still
     * sees a loss recorded during init.
     */
    private val statusRelay = BehaviorRelay.create<Status>()

    init {
        observeInternetConnection()
        if (!isNetworkAvailable(context)) {
            accept(Status.LOST_CONNECTION)
        }
    }

    fun accept(status: Status) {
        statusRelay.accept(status)
    }

    /**
     * Drops sync messages, then emits only the last status of each 3-second window. For example,
     * SOCKET_CLOSED followed by SOCKET_OPENED within one window yields only SOCKET_OPENED.
     */
    fun getOtherStatusObsevable(): Observable<Status> {
        return getConnectionStatusObservable()
            .filter { status -> status != Status.SOCKET_MESSAGE_SYNC }
            .throttleLast(CONNECTION_PROBLEM_THROTTLE_SECONDS, TimeUnit.SECONDS)
    }

    fun getSyncStatusObservable(): Observable<Status> {
        return getConnectionStatusObservable()
            .filter { status -> status == Status.SOCKET_MESSAGE_SYNC }
    }

    private fun getConnectionStatusObservable(): Observable<Status> = statusRelay.hide()

    private fun observeInternetConnection() {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onLost(network: Network) {
                accept(Status.LOST_CONNECTION)
            }

        })
    }

    private fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isConnected
    }

    enum class Status {
        LOST_CONNECTION,
        SOCKET_OPENED,
        SOCKET_CLOSED,
        SOCKET_FAILED,
        SOCKET_MESSAGE_SYNC
    }


    companion object {
        const val SYNC_MESSAGE_DEBOUNCE = 6L
        private const val CONNECTION_PROBLEM_THROTTLE_SECONDS = 3L
    }
}
