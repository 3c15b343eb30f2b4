/*
 * Supplies SetYourPasswordPresenter to Toothpick. It uses the same FlowRouter, SchedulersProvider,
 * ChangePasswordInteractor and ErrorHandler lookups as the change-password presenter, without the
 * EmailBundle, and passes them to the constructor in that order.
 */
package io.ralravio.ui.profile.changepassword.setyours;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.ui.global.ErrorHandler;
import io.ralravio.ui.profile.changepassword.ChangePasswordInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class SetYourPasswordPresenter__Factory implements Factory<SetYourPasswordPresenter> {

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public SetYourPasswordPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FlowRouter arg0 = targetScope.getInstance(FlowRouter.class);
    SchedulersProvider arg1 = targetScope.getInstance(SchedulersProvider.class);
    // The interactor is requested by its interface from the parent package. The scope must bind
    // ChangePasswordInteractor to an implementation before this presenter can be built.
    ChangePasswordInteractor arg2 = targetScope.getInstance(ChangePasswordInteractor.class);
    io.ralravio.ui.global.ErrorHandler arg3 = targetScope.getInstance(io.ralravio.ui.global.ErrorHandler.class);
    return new SetYourPasswordPresenter(arg0, arg1, arg2, arg3);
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
