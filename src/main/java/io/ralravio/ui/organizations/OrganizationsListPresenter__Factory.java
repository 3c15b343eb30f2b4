/*
 * Creates an OrganizationsListPresenter by resolving four dependencies from the requesting scope
 * and passing them to its constructor: the list interactor, a flow router, a URL repository and a
 * schedulers provider. Every annotation flag returns false, so the presenter is not cached and is
 * not tied to a named scope.
 */
package io.ralravio.ui.organizations;

import io.ralravio.core.data.url.UrlRepository;
import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class OrganizationsListPresenter__Factory implements Factory<OrganizationsListPresenter> {
  @Override
  public OrganizationsListPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookups run in sequence, and any failure stops creation before the constructor is
    // called.
    OrganizationsListInteractor param1 = targetScope.getInstance(OrganizationsListInteractor.class);
    FlowRouter param2 = targetScope.getInstance(FlowRouter.class);
    UrlRepository param3 = targetScope.getInstance(UrlRepository.class);
    SchedulersProvider param4 = targetScope.getInstance(SchedulersProvider.class);

    // The constructor takes the arguments as interactor, router, URL repository, schedulers; this
    // order must match its parameter list.
    return new OrganizationsListPresenter(param1, param2, param3, param4);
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
