/*
 * Binds the websocket and presence layer. RalravioWebSocketService is built through
 * WebSocketProvider with no scope chained, so the provider is consulted on each injection, while
 * WebsocketClient and PresenceRepository are shared singletons. A single LifecycleRegistry
 * instance is created together with the module.
 */
package io.ralravio.di.module

import com.tinder.scarlet.lifecycle.LifecycleRegistry
import io.ralravio.core.data.presence.PresenceRepository
import io.ralravio.core.data.presence.PresenceRepositoryImpl
import io.ralravio.core.data.socket.SockEventsVersionManager
import io.ralravio.core.data.socket.WebsocketClient
import io.ralravio.core.data.socket.WebsocketClientImpl
import io.ralravio.core.network.di.api.WebSocketProvider
import io.ralravio.core.network.socket.RalravioWebSocketService
import toothpick.config.Module

class AuthorizedModule : Module() {

    init {
        bind(RalravioWebSocketService::class.java)
            .toProvider(WebSocketProvider::class.java)
        bind(LifecycleRegistry::class.java)
            .toInstance(LifecycleRegistry())
        // Bound to itself with no scope, so this binding does not share one instance between
        // injections.
        bind(SockEventsVersionManager::class.java)
        bind(WebsocketClient::class.java)
            .to(WebsocketClientImpl::class.java)
            .singleton()
        bind(PresenceRepository::class.java)
            .to(PresenceRepositoryImpl::class.java)
            .singleton()
    }
}
