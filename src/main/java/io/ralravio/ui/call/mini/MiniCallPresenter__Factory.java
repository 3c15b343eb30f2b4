/*
 * Builds MiniCallPresenter objects for the Toothpick dependency-injection library. createInstance
 * asks the scope for seven collaborators and passes them to the constructor in one fixed order.
 * The other methods tell Toothpick that the presenter carries no scope, singleton or releasable
 * marking, so the injector can build it in whatever scope it is asked from.
 */
package io.ralravio.ui.call.mini;

import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.CurrentUserHolder;
import io.ralravio.core.system.events.EventBus;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.ui.call.CallInteractor;
import io.ralravio.ui.call.CallInviteDelegate;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class MiniCallPresenter__Factory implements Factory<MiniCallPresenter> {
  @Override
  public MiniCallPresenter createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so each dependency below is resolved from the
    // very scope the caller passed in.
    Scope targetScope = getTargetScope(scope);
    CallInteractor callInteractor = targetScope.getInstance(io.ralravio.ui.call.CallInteractor.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    ErrorHandler errorHandler = targetScope.getInstance(io.ralravio.ui.global.ErrorHandler.class);
    SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(io.ralravio.core.system.message.SystemMessageNotifier.class);
    CurrentUserHolder currentUserHolder = targetScope.getInstance(io.ralravio.core.storage.CurrentUserHolder.class);
    EventBus eventBus = targetScope.getInstance(io.ralravio.core.system.events.EventBus.class);
    CallInviteDelegate callInviteDelegate = targetScope.getInstance(io.ralravio.ui.call.CallInviteDelegate.class);
    // The seven arguments follow the constructor's parameter list, and all their types differ, so
    // putting two of them in the wrong order is a compile error.
    return new MiniCallPresenter(callInteractor, schedulersProvider, errorHandler, systemMessageNotifier, currentUserHolder, eventBus, callInviteDelegate);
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
  public boolean hasSingletonAnnotation() {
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
}
