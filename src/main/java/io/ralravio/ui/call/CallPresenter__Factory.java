/*
 * Builds a CallPresenter for Toothpick by resolving seven collaborators from the requesting scope,
 * one getInstance call per constructor parameter, and passing them positionally. The lookups run
 * in parameter order, so param1 through param7 must stay aligned with the constructor's argument
 * order when either side changes. Every flag method returns false, so this factory declares no
 * scope, singleton or release handling.
 */
package io.ralravio.ui.call;

import toothpick.Factory;
import toothpick.Scope;

public final class CallPresenter__Factory implements Factory<io.ralravio.ui.call.CallPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public io.ralravio.ui.call.CallPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.core.system.message.SystemMessageNotifier param1 = (io.ralravio.core.system.message.SystemMessageNotifier)targetScope.getInstance(io.ralravio.core.system.message.SystemMessageNotifier.class);
    // The presenter asks for the concrete CallInteractorLegacy type, so it gets whatever the scope
    // supplies for that class, not for CallInteractor.
    io.ralravio.ui.call.CallInteractorLegacy param2 = (io.ralravio.ui.call.CallInteractorLegacy)targetScope.getInstance(io.ralravio.ui.call.CallInteractorLegacy.class);
    io.ralravio.ui.global.ErrorHandler param3 = (io.ralravio.ui.global.ErrorHandler)targetScope.getInstance(io.ralravio.ui.global.ErrorHandler.class);
    io.ralravio.core.storage.CurrentUserHolder param4 = (io.ralravio.core.storage.CurrentUserHolder)targetScope.getInstance(io.ralravio.core.storage.CurrentUserHolder.class);
    io.ralravio.core.schedulers.SchedulersProvider param5 = (io.ralravio.core.schedulers.SchedulersProvider)targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    io.ralravio.core.system.events.EventBus param6 = (io.ralravio.core.system.events.EventBus)targetScope.getInstance(io.ralravio.core.system.events.EventBus.class);
    io.ralravio.core.data.media.MediaRepository param7 = (io.ralravio.core.data.media.MediaRepository)targetScope.getInstance(io.ralravio.core.data.media.MediaRepository.class);
    // A failing lookup throws before this line, so the presenter is built only once all seven
    // dependencies have resolved.
    return new io.ralravio.ui.call.CallPresenter(param1, param2, param3, param4, param5, param6, param7);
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
