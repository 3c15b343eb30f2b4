/*
 * Creates a WhoReadPostPresenter for Toothpick by fetching its bundle, current user holder,
 * router, interactor and schedulers provider from the scope and passing them to the constructor in
 * that order. The annotation flags all report false, and getTargetScope keeps the caller's scope,
 * so no scoping rule comes from here.
 */
package io.ralravio.ui.whoreadpost;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.CurrentUserHolder;

import toothpick.Factory;
import toothpick.Scope;

public final class WhoReadPostPresenter__Factory implements Factory<WhoReadPostPresenter> {
  @Override
  public WhoReadPostPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    WhoReadPostBundle bundle = targetScope.getInstance(WhoReadPostBundle.class);
    CurrentUserHolder currentUserHolder = targetScope.getInstance(CurrentUserHolder.class);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    // The interactor is requested by its interface type, so the scope must bind
    // WhoReadPostInteractor to some implementation for this lookup to succeed.
    WhoReadPostInteractor whoReadPostInteractor = targetScope.getInstance(WhoReadPostInteractor.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    return new WhoReadPostPresenter(bundle, currentUserHolder, flowRouter, whoReadPostInteractor, schedulersProvider);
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
