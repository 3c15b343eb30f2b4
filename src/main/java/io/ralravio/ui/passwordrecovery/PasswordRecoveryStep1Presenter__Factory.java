/*
 * Builds PasswordRecoveryStep1Presenter for Toothpick from an interactor, error handler, router
 * and schedulers taken from the requesting scope. createInstance asks getTargetScope for the
 * scope, which is the same one passed in, and then resolves each argument there. Every flag method
 * returns false.
 */
package io.ralravio.ui.passwordrecovery;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class PasswordRecoveryStep1Presenter__Factory implements Factory<PasswordRecoveryStep1Presenter> {
  @Override
  public PasswordRecoveryStep1Presenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);

    // The interactor is requested by its interface, PasswordRecoveryInteractor, so the scope must
    // bind that interface to an implementation, such as the one
    // PasswordRecoveryInteractorImpl__Factory builds.
    return new PasswordRecoveryStep1Presenter(
      targetScope.getInstance(PasswordRecoveryInteractor.class),
      targetScope.getInstance(ErrorHandler.class),
      targetScope.getInstance(FlowRouter.class),
      targetScope.getInstance(SchedulersProvider.class)
    );
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
