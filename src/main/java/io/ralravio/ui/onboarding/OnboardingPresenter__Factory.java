/*
 * Creates OnboardingPresenter for Toothpick from a FlowNavigator, a ShareWrapper and an
 * ErrorHandler, each resolved in the scope the request comes from. All annotation flags return
 * false, so the framework keeps no singleton and does not tie the presenter to a particular scope.
 */
package io.ralravio.ui.onboarding;

import toothpick.Factory;
import toothpick.Scope;

public final class OnboardingPresenter__Factory implements Factory<OnboardingPresenter> {

  @Override
   public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
   public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
   public boolean hasProvidesSingletonAnnotation() {
    return false;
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
   public OnboardingPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.core.navigation.flow.FlowNavigator flowNavigator = targetScope.getInstance(io.ralravio.core.navigation.flow.FlowNavigator.class);
    io.ralravio.legacy.ShareWrapper shareWrapper = targetScope.getInstance(io.ralravio.legacy.ShareWrapper.class);
    // ErrorHandler is written fully qualified here, unlike the imported name in the invite
    // factories, but both refer to io.ralravio.ui.global.ErrorHandler.
    io.ralravio.ui.global.ErrorHandler errorHandler = targetScope.getInstance(io.ralravio.ui.global.ErrorHandler.class);
    // The order here must match the constructor: navigator, share wrapper, error handler.
    return new OnboardingPresenter(
        flowNavigator,
        shareWrapper,
        errorHandler);
  }
}
