/*
 * Builds a Step2ConfirmPhonePresenter for Toothpick from six collaborators taken from the scope
 * given to createInstance. They are the flow router, confirm-phone interactor, system message
 * notifier, resource manager, error handler and schedulers provider. getTargetScope returns its
 * argument, so every lookup uses that scope. All annotation flags return false, leaving the
 * presenter unscoped.
 */
package io.ralravio.ui.profile.twoStepEnable;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.core.system.resources.ResourceManager;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class Step2ConfirmPhonePresenter__Factory implements Factory<Step2ConfirmPhonePresenter> {
  @Override
  public Step2ConfirmPhonePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    // Looked up by interface type, so the implementation comes from the scope's binding for
    // Step2ConfirmPhoneInteractor.
    Step2ConfirmPhoneInteractor step2ConfirmPhoneInteractor = targetScope.getInstance(Step2ConfirmPhoneInteractor.class);
    SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // This constructor takes the router first, while Step1AddPhonePresenter takes the interactor
    // first. The six distinct types keep a misordered call from compiling.
    return new Step2ConfirmPhonePresenter(flowRouter, step2ConfirmPhoneInteractor, systemMessageNotifier, resourceManager, errorHandler, schedulersProvider);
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
