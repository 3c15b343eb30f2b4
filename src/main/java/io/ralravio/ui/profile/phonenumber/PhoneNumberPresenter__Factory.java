/*
 * Creates PhoneNumberPresenter objects for Toothpick, resolving the phone-number interactor plus
 * error-handling, navigation, messaging, resource and scheduler services from the caller's scope.
 * The interactor is fetched through its interface, so the implementation bound in that scope is
 * what the presenter receives.
 */
package io.ralravio.ui.profile.phonenumber;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.core.system.resources.ResourceManager;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes","unchecked"})
public final class PhoneNumberPresenter__Factory implements Factory<PhoneNumberPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public PhoneNumberPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each getInstance call resolves one dependency before the constructor runs. A missing binding
    // stops creation at that point.
    PhoneNumberInteractor interactor = (PhoneNumberInteractor)targetScope.getInstance(PhoneNumberInteractor.class);
    ErrorHandler errorHandler = (ErrorHandler)targetScope.getInstance(ErrorHandler.class);
    FlowRouter flowRouter = (FlowRouter)targetScope.getInstance(FlowRouter.class);
    SystemMessageNotifier messageNotifier = (SystemMessageNotifier)targetScope.getInstance(SystemMessageNotifier.class);
    ResourceManager resourceManager = (ResourceManager)targetScope.getInstance(ResourceManager.class);
    SchedulersProvider schedulersProvider = (SchedulersProvider)targetScope.getInstance(SchedulersProvider.class);
    // Arguments are passed in the constructor's declared order.
    return new PhoneNumberPresenter(interactor
    , errorHandler
    , flowRouter
    , messageNotifier
    , resourceManager
    , schedulersProvider
    );
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // No releasable, singleton or scope annotation is reported, so a new presenter is made for
    // every injection.
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
