/*
 * Constructs a ManualEditAddressPresenter from six dependencies looked up in a Toothpick scope. It
 * is the same set that the EditServerAddressPresenter factory resolves, plus an EndpointBundle
 * from this package. Lookups run one after another in the caller's own scope, and the first failed
 * lookup stops creation. The false annotation flags leave the presenter unscoped, and a fresh
 * instance is returned on each call.
 */
package io.ralravio.ui.advancedoptions.editserveraddress.customedit;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.ui.advancedoptions.editserveraddress.EditServerAddressInteractor;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class ManualEditAddressPresenter__Factory implements Factory<ManualEditAddressPresenter> {
  @Override
  public ManualEditAddressPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    EditServerAddressInteractor interactor = targetScope.getInstance(EditServerAddressInteractor.class);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // EndpointBundle is resolved like the services above, so whichever scope requests this
    // presenter must be able to supply one. Otherwise getInstance fails here, after the five
    // earlier lookups have already run.
    EndpointBundle endpointBundle = targetScope.getInstance(EndpointBundle.class);
    return new ManualEditAddressPresenter(interactor
    , flowRouter
    , errorHandler
    , systemMessageNotifier
    , schedulersProvider
    , endpointBundle
    );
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
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
