/*
 * Creates a ChangeUserNamePresenter. It fetches the ChangeUsernameInteractor, FlowRouter,
 * SystemMessageNotifier, ErrorHandler, SchedulersProvider and ChangeUsernameBundle from the
 * supplied scope and passes them to the constructor in that order.
 */
package io.ralravio.ui.profile.changeusername;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class ChangeUserNamePresenter__Factory implements Factory<ChangeUserNamePresenter> {

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public ChangeUserNamePresenter createInstance(Scope scope) {
    // The caller's scope is used directly, so each lookup searches that scope and then its
    // parents. A missing binding makes getInstance throw before construction.
    Scope targetScope = getTargetScope(scope);
    ChangeUsernameInteractor arg0 = targetScope.getInstance(ChangeUsernameInteractor.class);
    FlowRouter arg1 = targetScope.getInstance(FlowRouter.class);
    SystemMessageNotifier arg2 = targetScope.getInstance(SystemMessageNotifier.class);
    io.ralravio.ui.global.ErrorHandler arg3 = targetScope.getInstance(io.ralravio.ui.global.ErrorHandler.class);
    SchedulersProvider arg4 = targetScope.getInstance(SchedulersProvider.class);
    ChangeUsernameBundle arg5 = targetScope.getInstance(ChangeUsernameBundle.class);
    return new ChangeUserNamePresenter(arg0, arg1, arg2, arg3, arg4, arg5);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // Every flag is false, so each request constructs a new presenter instead of reusing a cached
    // one.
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
