/*
 * Builds a RegistrationInteractorImpl for Toothpick from the scope it is handed, which
 * getTargetScope returns unchanged. All five annotation flags answer false, so Toothpick treats
 * the binding as unscoped and asks for a fresh instance.
 */
package io.ralravio.ui.registration;

import io.ralravio.core.data.auth.repository.AuthRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class RegistrationInteractorImpl__Factory implements Factory<RegistrationInteractorImpl> {
  @Override
  public RegistrationInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The repository is resolved in that same scope before construction, so whatever the scope
    // binds to AuthRepository is what the interactor holds.
    AuthRepository authRepository = (AuthRepository) targetScope.getInstance(AuthRepository.class);
    return new RegistrationInteractorImpl(authRepository);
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
  public boolean hasScopeAnnotation() {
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
}
