/*
 * Creates a TwoStepPresenter from six values resolved in one target scope: its interactor, error
 * handler, system message notifier, flow router, resource manager and schedulers provider. They
 * are passed positionally to the constructor. Every flag method returns false, so the presenter is
 * neither scoped, shared nor releasable.
 */
package io.ralravio.ui.twostep;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.core.system.resources.ResourceManager;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class TwoStepPresenter__Factory implements Factory<TwoStepPresenter> {
  @Override
  public TwoStepPresenter createInstance(Scope scope) {
    // All six lookups go to this one scope, which is the caller's scope since getTargetScope
    // returns its argument.
    Scope targetScope = getTargetScope(scope);
    TwoStepInteractor twoStepInteractor = targetScope.getInstance(TwoStepInteractor.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    // The ResourceManager is the only dependency this presenter adds over the DisableViaSmsCode
    // one.
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // The order of the six arguments follows the constructor's signature, so a change there
    // requires a matching change here.
    return new TwoStepPresenter(twoStepInteractor, errorHandler, systemMessageNotifier, flowRouter, resourceManager, schedulersProvider);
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The requesting scope is used directly, so resolution follows its parent chain.
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
