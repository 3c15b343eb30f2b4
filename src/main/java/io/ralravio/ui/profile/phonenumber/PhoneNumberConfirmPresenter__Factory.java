/*
 * Builds a PhoneNumberConfirmPresenter for the Toothpick injector by asking the given scope for
 * each of its six collaborators and passing them to the constructor. The interactor is requested
 * by its interface, so which implementation arrives depends on the binding in that scope, not on
 * this class.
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
public final class PhoneNumberConfirmPresenter__Factory implements Factory<PhoneNumberConfirmPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public PhoneNumberConfirmPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Lookups run one at a time in this order before construction. If any binding cannot be
    // resolved, the call fails and no presenter is created.
    PhoneNumberConfirmInteractor interactor = (PhoneNumberConfirmInteractor)targetScope.getInstance(PhoneNumberConfirmInteractor.class);
    ErrorHandler errorHandler = (ErrorHandler)targetScope.getInstance(ErrorHandler.class);
    FlowRouter flowRouter = (FlowRouter)targetScope.getInstance(FlowRouter.class);
    SystemMessageNotifier messageNotifier = (SystemMessageNotifier)targetScope.getInstance(SystemMessageNotifier.class);
    ResourceManager resourceManager = (ResourceManager)targetScope.getInstance(ResourceManager.class);
    SchedulersProvider schedulersProvider = (SchedulersProvider)targetScope.getInstance(SchedulersProvider.class);
    // Arguments are passed in the constructor's parameter order.
    return new PhoneNumberConfirmPresenter(interactor
    , errorHandler
    , flowRouter
    , messageNotifier
    , resourceManager
    , schedulersProvider
    );
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // Returning false here and in the other annotation queries leaves the presenter unscoped, so
    // each request yields a new one.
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
