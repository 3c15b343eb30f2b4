/*
 * Builds a CallSettingsPresenter from the SettingsRepository and FlowRouter found in the scope it
 * receives, passing them in that order.
 */
package io.ralravio.ui.profile.callsettings;

import io.ralravio.core.data.settings.SettingsRepository;
import io.ralravio.core.presentation.flow.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class CallSettingsPresenter__Factory implements Factory<CallSettingsPresenter> {

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the incoming scope unchanged means the dependencies are resolved from the scope
    // that made the request and its parents, not from a fixed annotated scope.
    return scope;
  }

  @Override
  public CallSettingsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SettingsRepository arg0 = targetScope.getInstance(SettingsRepository.class);
    FlowRouter arg1 = targetScope.getInstance(FlowRouter.class);
    return new CallSettingsPresenter(arg0, arg1);
  }

  @Override
  public boolean hasReleasableAnnotation() {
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
