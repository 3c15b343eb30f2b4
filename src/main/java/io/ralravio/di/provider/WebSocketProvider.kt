/*
 * Builds the app's websocket service with Scarlet on each get() call. The OkHttp websocket factory
 * targets urlConfig.socketHost, the connection follows the app's foreground state, Gson converts
 * messages, and RxJava2 adapts the streams. The result is a generated RalravioWebSocketService
 * proxy.
 */
package io.ralravio.di.provider

import android.content.Context
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.lifecycle.android.AndroidLifecycle
import com.tinder.scarlet.messageadapter.gson.GsonMessageAdapter
import com.tinder.scarlet.streamadapter.rxjava2.RxJava2StreamAdapterFactory
import com.tinder.scarlet.websocket.okhttp.OkHttpClientUtils
import io.ralravio.Application
import io.ralravio.data.socket.RalravioWebSocketService
import io.ralravio.data.url.UrlConfig
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient

class WebSocketProvider @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val context: Context,
    private val urlConfig: UrlConfig
) :
    Provider<RalravioWebSocketService> {

    override fun get(): RalravioWebSocketService {
        // The connection follows the app's foreground state; the cast throws if the application
        // context is not io.ralravio.Application.
        val lifecycle =
            AndroidLifecycle.ofApplicationForeground(
                context.applicationContext as Application
            )

        // The injected OkHttpClient opens the websocket, so its settings (interceptors, timeouts)
        // apply to the socket too.
        val requestFactory = OkHttpClientUtils.newWebSocketFactory(
            okHttpClient,
            urlConfig.socketHost
        )

        // A new Scarlet instance is built per get() call, so callers that need one shared
        // connection must keep and reuse the returned service.
        return Scarlet.Builder()
            .webSocketFactory(requestFactory)
            .lifecycle(lifecycle)
            .addMessageAdapterFactory(GsonMessageAdapter.Factory())
            .addStreamAdapterFactory(RxJava2StreamAdapterFactory())
            .build()
            .create(RalravioWebSocketService::class.java)
    }

}
