/*
 * Creates a ChangePasswordPresenter. It resolves a FlowRouter, a SchedulersProvider, the
 * ChangePasswordInteractor interface, an ErrorHandler and an EmailBundle from the given scope and
 * passes them to the constructor in that order.
 */
package io.ralravio.ui.profile.changepassword;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class ChangePasswordPresenter__Factory implements Factory<ChangePasswordPresenter> {

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public ChangePasswordPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FlowRouter arg0 = targetScope.getInstance(FlowRouter.class);
    SchedulersProvider arg1 = targetScope.getInstance(SchedulersProvider.class);
    ChangePasswordInteractor arg2 = targetScope.getInstance(ChangePasswordInteractor.class);
    io.ralravio.ui.global.ErrorHandler arg3 = targetScope.getInstance(io.ralravio.ui.global.ErrorHandler.class);
    // The EmailBundle is taken from the scope, not built here. The scope or one of its parents
    // must already hold an instance or binding for it, or getInstance throws and no presenter is
    // created.
    EmailBundle arg4 = targetScope.getInstance(EmailBundle.class);
    return new ChangePasswordPresenter(arg0, arg1, arg2, arg3, arg4);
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
