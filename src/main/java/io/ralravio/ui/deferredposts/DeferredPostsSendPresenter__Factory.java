/*
 * Creates a DeferredPostsSendPresenter for Toothpick. createInstance resolves the send interactor,
 * the flow router, the DeferredBundle, the error handler, the system-message notifier and the
 * schedulers provider from the scope, then builds the presenter from them. All annotation flags
 * return false, so the factory declares no scope or singleton binding.
 */
package io.ralravio.ui.deferredposts;

import io.ralravio.core.navigation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class DeferredPostsSendPresenter__Factory implements Factory<DeferredPostsSendPresenter> {
  @Override
  public DeferredPostsSendPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DeferredPostsSendInteractor interactor = targetScope.getInstance(DeferredPostsSendInteractor.class);
    FlowRouter router = targetScope.getInstance(FlowRouter.class);
    DeferredBundle deferredBundle = targetScope.getInstance(DeferredBundle.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // Arguments follow this constructor's parameter order, which differs from the in-queue
    // presenter's: here the DeferredBundle comes before the error handler.
    return new DeferredPostsSendPresenter(interactor, router, deferredBundle, errorHandler, systemMessageNotifier, schedulersProvider);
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
