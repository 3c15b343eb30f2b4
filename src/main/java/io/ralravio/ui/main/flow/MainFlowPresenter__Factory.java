/*
 * Assembles MainFlowPresenter from nine objects found in the requesting scope: a Cicerone Router
 * alongside a FlowRouter, a WebsocketClient, an EventBus, the AuthRepository, an ErrorHandler, a
 * SchedulersProvider, a ShareWrapper and the CallInteractorLegacy. These are fetched one after
 * another from a single scope and handed to the constructor in the same order.
 */
package io.ralravio.ui.main.flow;

import com.github.terrakok.cicerone.Router;

import io.ralravio.core.data.auth.repository.AuthRepository;
import io.ralravio.core.data.socket.WebsocketClient;
import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.system.events.EventBus;
import io.ralravio.legacy.ShareWrapper;
import io.ralravio.ui.call.CallInteractorLegacy;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class MainFlowPresenter__Factory implements Factory<MainFlowPresenter> {
  @Override
  public MainFlowPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The plain Cicerone Router and the FlowRouter are resolved as separate bindings, and both
    // reach the constructor.
    Router router = targetScope.getInstance(Router.class);
    CallInteractorLegacy callInteractorLegacy = targetScope.getInstance(CallInteractorLegacy.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    WebsocketClient websocketClient = targetScope.getInstance(WebsocketClient.class);
    EventBus eventBus = targetScope.getInstance(EventBus.class);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    ShareWrapper shareWrapper = targetScope.getInstance(ShareWrapper.class);
    AuthRepository authRepository = targetScope.getInstance(AuthRepository.class);
    // Arguments follow the lookup order above. Each call constructs a new presenter and shares
    // only the collaborators it resolved.
    return new MainFlowPresenter(router, callInteractorLegacy, errorHandler, schedulersProvider, websocketClient, eventBus, flowRouter, shareWrapper, authRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  /**
   * With this flag and the others false, Toothpick does not bind the presenter to any one scope.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
