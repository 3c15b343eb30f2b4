/*
 * Produces a TwoStepDisablePresenter for Toothpick. createInstance looks up the interactor
 * interface, router, message notifier, error handler, schedulers provider and resource manager in
 * the supplied scope and passes them to the constructor in that order. The interactor is requested
 * by interface, so the scope needs a binding for TwoStepDisableInteractor; without it the lookup
 * throws and no presenter is built.
 */
package io.ralravio.ui.profile;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.core.system.resources.ResourceManager;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class TwoStepDisablePresenter__Factory implements Factory<TwoStepDisablePresenter> {

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public TwoStepDisablePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    TwoStepDisableInteractor arg0 = targetScope.getInstance(TwoStepDisableInteractor.class);
    FlowRouter arg1 = targetScope.getInstance(FlowRouter.class);
    SystemMessageNotifier arg2 = targetScope.getInstance(SystemMessageNotifier.class);
    io.ralravio.ui.global.ErrorHandler arg3 = targetScope.getInstance(io.ralravio.ui.global.ErrorHandler.class);
    SchedulersProvider arg4 = targetScope.getInstance(SchedulersProvider.class);
    ResourceManager arg5 = targetScope.getInstance(ResourceManager.class);
    return new TwoStepDisablePresenter(arg0, arg1, arg2, arg3, arg4, arg5);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // Every flag returns false, so each request yields a fresh presenter that no scope holds on
    // to.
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
