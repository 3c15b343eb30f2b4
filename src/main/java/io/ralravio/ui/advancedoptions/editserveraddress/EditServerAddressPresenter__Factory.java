/*
 * Creates an EditServerAddressPresenter by resolving its five collaborators from the given
 * Toothpick scope and passing them straight to the constructor. Every lookup uses the same scope,
 * because getTargetScope hands it back unchanged. All annotation queries answer false, and
 * createInstance calls the constructor each time, so every call yields a new presenter rather than
 * one shared within a scope.
 */
package io.ralravio.ui.advancedoptions.editserveraddress;

import toothpick.Factory;
import toothpick.Scope;

public final class EditServerAddressPresenter__Factory implements Factory<io.ralravio.ui.advancedoptions.editserveraddress.EditServerAddressPresenter> {
  @Override
  public io.ralravio.ui.advancedoptions.editserveraddress.EditServerAddressPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The interactor is requested by its interface type, so the scope must hold a binding for
    // EditServerAddressInteractor. If that binding is missing, getInstance fails before any later
    // dependency is fetched and no presenter is built.
    io.ralravio.ui.advancedoptions.editserveraddress.EditServerAddressInteractor interactor = targetScope.getInstance(io.ralravio.ui.advancedoptions.editserveraddress.EditServerAddressInteractor.class);
    io.ralravio.core.presentation.flow.FlowRouter flowRouter = targetScope.getInstance(io.ralravio.core.presentation.flow.FlowRouter.class);
    io.ralravio.ui.global.ErrorHandler errorHandler = targetScope.getInstance(io.ralravio.ui.global.ErrorHandler.class);
    io.ralravio.core.system.message.SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(io.ralravio.core.system.message.SystemMessageNotifier.class);
    io.ralravio.core.schedulers.SchedulersProvider schedulersProvider = targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    // Arguments are passed in the constructor's parameter order, and each has a distinct type, so
    // a reordering would not compile.
    return new io.ralravio.ui.advancedoptions.editserveraddress.EditServerAddressPresenter(interactor
    , flowRouter
    , errorHandler
    , systemMessageNotifier
    , schedulersProvider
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
