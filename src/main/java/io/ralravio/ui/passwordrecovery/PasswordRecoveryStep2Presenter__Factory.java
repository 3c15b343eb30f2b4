/*
 * Builds PasswordRecoveryStep2Presenter for Toothpick, resolving its interactor, error handler,
 * router, schedulers and an EmailBundle from the scope it is asked from. getTargetScope returns
 * that scope unchanged, and every flag method returns false.
 */
package io.ralravio.ui.passwordrecovery;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.ui.global.ErrorHandler;
import io.ralravio.ui.profile.changepassword.EmailBundle;

import toothpick.Factory;
import toothpick.Scope;

public final class PasswordRecoveryStep2Presenter__Factory implements Factory<PasswordRecoveryStep2Presenter> {
  @Override
  public PasswordRecoveryStep2Presenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);

    // EmailBundle is imported from the profile change-password package, and it must already be
    // bound in this scope before the presenter is requested. The interactor is looked up by
    // interface, so that interface needs a binding too.
    return new PasswordRecoveryStep2Presenter(
      targetScope.getInstance(PasswordRecoveryInteractor.class),
      targetScope.getInstance(ErrorHandler.class),
      targetScope.getInstance(FlowRouter.class),
      targetScope.getInstance(SchedulersProvider.class),
      targetScope.getInstance(EmailBundle.class)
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
