/*
 * Builds a Scarlet WebSocket service on socketHost over the injected OkHttpClient, with
 * Gson-encoded messages and RxJava2 streams, then creates RalravioWebSocketService from it. Its
 * lifecycle follows the application's foreground state, so Scarlet keeps the connection open while
 * the app is in the foreground and closes it when the app moves to the background.
 */
package io.ralravio.core.network.di.api

import android.app.Application
import android.content.Context
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.lifecycle.android.AndroidLifecycle
import com.tinder.scarlet.messageadapter.gson.GsonMessageAdapter
import com.tinder.scarlet.streamadapter.rxjava2.RxJava2StreamAdapterFactory
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory
import io.ralravio.core.network.host.UrlConfig
import io.ralravio.core.network.socket.RalravioWebSocketService
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient

class WebSocketProvider @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val context: Context,
    private val urlConfig: UrlConfig
) : Provider<RalravioWebSocketService> {
    override fun get(): RalravioWebSocketService {
        // The cast requires context.applicationContext to be an Application; otherwise get()
        // throws ClassCastException.
        return Scarlet.Builder()
            .webSocketFactory(
                okHttpClient.newWebSocketFactory(
                    urlConfig.socketHost
                )
            )
            .lifecycle(
                AndroidLifecycle.ofApplicationForeground(
                    context.applicationContext
                            as Application
                )
            )
            .addMessageAdapterFactory(GsonMessageAdapter.Factory())
            .addStreamAdapterFactory(RxJava2StreamAdapterFactory())
            .build()
            .create(RalravioWebSocketService::class.java)
    }
}
