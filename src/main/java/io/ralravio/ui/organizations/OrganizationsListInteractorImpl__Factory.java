/*
 * Builds an OrganizationsListInteractorImpl by fetching an OrgsRepository from the requesting
 * scope and passing it to the constructor. All annotation flags return false, so no singleton,
 * releasable or scope marking applies.
 */
package io.ralravio.ui.organizations;

import io.ralravio.core.data.organization.OrgsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class OrganizationsListInteractorImpl__Factory implements Factory<OrganizationsListInteractorImpl> {
  @Override
  public OrganizationsListInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The repository comes from the incoming scope, because getTargetScope returns that scope
    // unchanged.
    OrgsRepository param1 = targetScope.getInstance(OrgsRepository.class);

    return new OrganizationsListInteractorImpl(param1);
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
