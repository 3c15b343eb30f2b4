/*
 * Creates a Step1AddPhonePresenter for Toothpick by reading its interactor, flow router and
 * schedulers provider from the given scope. All flags return false, so the presenter is unscoped.
 */
package io.ralravio.ui.profile.twoStepEnable;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class Step1AddPhonePresenter__Factory implements Factory<Step1AddPhonePresenter> {
  @Override
  public Step1AddPhonePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Requested by the interface type Step1AddPhoneInteractor, so the scope's binding for that
    // interface decides which implementation arrives.
    Step1AddPhoneInteractor step1AddPhoneInteractor = targetScope.getInstance(Step1AddPhoneInteractor.class);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // The three parameter types are distinct, so reordering the arguments fails to compile.
    return new Step1AddPhonePresenter(step1AddPhoneInteractor, flowRouter, schedulersProvider);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
