/*
 * Supplies ChatsPresenter instances through Toothpick. createInstance resolves twelve
 * collaborators from the caller's scope and passes them to the constructor in lookup order. They
 * include a legacy call interactor, the posts repository, the websocket client, an event bus, the
 * connection status and a logger. The chats interactor is requested through its ChatsInteractor
 * interface, so the scope's binding for that interface decides whether the ChatsInteractorImpl
 * built by the factory above is what arrives.
 */
package io.ralravio.ui.chats;

import io.ralravio.core.data.connection.ConnectionStatus;
import io.ralravio.core.data.logs.Logger;
import io.ralravio.core.schedulers.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ChatsPresenter__Factory implements Factory<ChatsPresenter> {
  @Override
  public ChatsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The variable is named callInteractor, but the requested type is CallInteractorLegacy; the
    // class literal, not the name, selects the binding.
    io.ralravio.ui.call.CallInteractorLegacy callInteractor = (io.ralravio.ui.call.CallInteractorLegacy) targetScope.getInstance(io.ralravio.ui.call.CallInteractorLegacy.class);
    io.ralravio.core.data.post.repository.PostsRepository postsRepository = (io.ralravio.core.data.post.repository.PostsRepository) targetScope.getInstance(io.ralravio.core.data.post.repository.PostsRepository.class);
    io.ralravio.ui.global.ErrorHandler errorHandler = (io.ralravio.ui.global.ErrorHandler) targetScope.getInstance(io.ralravio.ui.global.ErrorHandler.class);
    io.ralravio.core.data.socket.WebsocketClient socketClient = (io.ralravio.core.data.socket.WebsocketClient) targetScope.getInstance(io.ralravio.core.data.socket.WebsocketClient.class);
    io.ralravio.core.system.message.SystemMessageNotifier systemMessageNotifier = (io.ralravio.core.system.message.SystemMessageNotifier) targetScope.getInstance(io.ralravio.core.system.message.SystemMessageNotifier.class);
    io.ralravio.core.presentation.flow.FlowRouter flowRouter = (io.ralravio.core.presentation.flow.FlowRouter) targetScope.getInstance(io.ralravio.core.presentation.flow.FlowRouter.class);
    io.ralravio.core.storage.CurrentUserHolder currentUserHolder = (io.ralravio.core.storage.CurrentUserHolder) targetScope.getInstance(io.ralravio.core.storage.CurrentUserHolder.class);
    io.ralravio.core.system.events.EventBus eventBus = (io.ralravio.core.system.events.EventBus) targetScope.getInstance(io.ralravio.core.system.events.EventBus.class);
    SchedulersProvider schedulersProvider = (SchedulersProvider) targetScope.getInstance(SchedulersProvider.class);
    // ChatsInteractor is resolved after the schedulers provider and before the connection status.
    // That position mirrors its slot among the constructor arguments below.
    io.ralravio.ui.chats.ChatsInteractor chatsInteractor = (io.ralravio.ui.chats.ChatsInteractor) targetScope.getInstance(io.ralravio.ui.chats.ChatsInteractor.class);
    ConnectionStatus connectionStatus = (ConnectionStatus) targetScope.getInstance(ConnectionStatus.class);
    Logger logger = (Logger) targetScope.getInstance(Logger.class);
    // Arguments are positional and must stay aligned with the ChatsPresenter constructor's
    // parameter order. For example, chatsInteractor is tenth here and must remain tenth there.
    return new ChatsPresenter(
        callInteractor,
        postsRepository,
        errorHandler,
        socketClient,
        systemMessageNotifier,
        flowRouter,
        currentUserHolder,
        eventBus,
        schedulersProvider,
        chatsInteractor,
        connectionStatus,
        logger
    );
  }

  // All five flags are false, so Toothpick attaches no scope, singleton or releasable behaviour to
  // the presenter.
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  // Lookups start in the scope passed to createInstance, with no redirection to another scope.
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;

  }
}
