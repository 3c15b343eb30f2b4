/*
 * Builds an AddOrganizationInteractorImpl by fetching an OrgsRepository from the requesting scope
 * and passing it to the constructor. All annotation flags return false, so Toothpick treats the
 * class as unscoped, not a singleton and not releasable.
 */
package io.ralravio.ui.organizations;

import io.ralravio.core.data.organization.OrgsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class AddOrganizationInteractorImpl__Factory implements Factory<AddOrganizationInteractorImpl> {
  @Override
  public AddOrganizationInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolution happens in targetScope, which is simply the incoming scope, so the repository
    // must be available there.
    OrgsRepository param1 = targetScope.getInstance(OrgsRepository.class);

    return new AddOrganizationInteractorImpl(param1);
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
