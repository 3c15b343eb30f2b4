/*
 * Provides Toothpick with OrgsInteractor instances built from an OrgsRepository that is resolved
 * in the scope handed to createInstance. getTargetScope returns that scope itself, and every
 * annotation flag reports false.
 */
package io.ralravio.data.interactor.org;

import toothpick.Factory;
import toothpick.Scope;

public final class OrgsInteractor__Factory implements Factory<OrgsInteractor> {
  @Override
  public OrgsInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This is the sole dependency, so the scope must be able to supply an OrgsRepository.
    io.ralravio.data.organization.OrgsRepository param0 = targetScope.getInstance(io.ralravio.data.organization.OrgsRepository.class);
    return new OrgsInteractor(param0);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
