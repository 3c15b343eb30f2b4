/*
 * Builds PasswordRecoveryStep3Presenter for Toothpick, pulling six dependencies from the
 * requesting scope, among them a SystemMessageNotifier and a PasswordRecoveryStep3Bundle. Compared
 * with the earlier steps, this adds the notifier and its own step bundle. getTargetScope returns
 * the given scope unchanged, and every flag method returns false.
 */
package io.ralravio.ui.passwordrecovery;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class PasswordRecoveryStep3Presenter__Factory implements Factory<PasswordRecoveryStep3Presenter> {
  @Override
  public PasswordRecoveryStep3Presenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);

    // The argument order matches the constructor: the interactor comes first and the schedulers
    // come last. The interactor is resolved by interface, and the step bundle must be bound in
    // this scope beforehand.
    return new PasswordRecoveryStep3Presenter(
      targetScope.getInstance(PasswordRecoveryInteractor.class),
      targetScope.getInstance(ErrorHandler.class),
      targetScope.getInstance(FlowRouter.class),
      targetScope.getInstance(SystemMessageNotifier.class),
      targetScope.getInstance(PasswordRecoveryStep3Bundle.class),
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
