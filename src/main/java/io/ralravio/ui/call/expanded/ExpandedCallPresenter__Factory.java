/*
 * Builds an ExpandedCallPresenter for Toothpick from six collaborators taken from the requesting
 * scope. They are looked up in the same order as the constructor's parameters and passed
 * positionally. Every flag method returns false, so this factory declares no scope, singleton or
 * release behaviour.
 */
package io.ralravio.ui.call.expanded;

import toothpick.Factory;
import toothpick.Scope;

public final class ExpandedCallPresenter__Factory implements Factory<io.ralravio.ui.call.expanded.ExpandedCallPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public io.ralravio.ui.call.expanded.ExpandedCallPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolved by the CallInteractor type, so the scope's binding for that type decides which
    // object the presenter receives, unlike CallPresenter, which asks for CallInteractorLegacy
    // directly.
    io.ralravio.ui.call.CallInteractor param1 = (io.ralravio.ui.call.CallInteractor)targetScope.getInstance(io.ralravio.ui.call.CallInteractor.class);
    io.ralravio.core.schedulers.SchedulersProvider param2 = (io.ralravio.core.schedulers.SchedulersProvider)targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    io.ralravio.ui.global.ErrorHandler param3 = (io.ralravio.ui.global.ErrorHandler)targetScope.getInstance(io.ralravio.ui.global.ErrorHandler.class);
    io.ralravio.core.system.message.SystemMessageNotifier param4 = (io.ralravio.core.system.message.SystemMessageNotifier)targetScope.getInstance(io.ralravio.core.system.message.SystemMessageNotifier.class);
    io.ralravio.core.storage.CurrentUserHolder param5 = (io.ralravio.core.storage.CurrentUserHolder)targetScope.getInstance(io.ralravio.core.storage.CurrentUserHolder.class);
    io.ralravio.core.system.events.EventBus param6 = (io.ralravio.core.system.events.EventBus)targetScope.getInstance(io.ralravio.core.system.events.EventBus.class);
    // All six parameter types differ, so swapping two arguments would not compile. A reordering of
    // the constructor's parameters still has to be mirrored here.
    return new io.ralravio.ui.call.expanded.ExpandedCallPresenter(param1, param2, param3, param4, param5, param6);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
