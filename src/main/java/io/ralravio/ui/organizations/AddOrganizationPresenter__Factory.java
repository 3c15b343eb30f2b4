/*
 * Creates an AddOrganizationPresenter from three dependencies resolved from the requesting scope:
 * the add-organization interactor, a flow router and a schedulers provider. Every flag method
 * reports false, so the presenter has no singleton, releasable or scope marking.
 */
package io.ralravio.ui.organizations;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class AddOrganizationPresenter__Factory implements Factory<AddOrganizationPresenter> {
  @Override
  public AddOrganizationPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The interactor is requested by its AddOrganizationInteractor type, so the scope decides
    // which object answers that lookup.
    AddOrganizationInteractor param1 = targetScope.getInstance(AddOrganizationInteractor.class);
    FlowRouter param2 = targetScope.getInstance(FlowRouter.class);
    SchedulersProvider param3 = targetScope.getInstance(SchedulersProvider.class);

    // The arguments are passed in constructor order: interactor, router, schedulers.
    return new AddOrganizationPresenter(param1, param2, param3);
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
