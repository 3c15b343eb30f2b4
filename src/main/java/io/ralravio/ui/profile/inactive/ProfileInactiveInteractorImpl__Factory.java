/*
 * Builds ProfileInactiveInteractorImpl for Toothpick from one AuthRepository taken from the
 * requesting scope. The false annotation flags and pass-through target scope give a new, unscoped
 * instance per request.
 */
package io.ralravio.ui.profile.inactive;

import io.ralravio.core.data.auth.repository.AuthRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfileInactiveInteractorImpl__Factory implements Factory<ProfileInactiveInteractorImpl> {
  @Override
  public ProfileInactiveInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This is the only lookup, and if the scope cannot supply an AuthRepository, creation fails
    // here.
    AuthRepository authRepository = targetScope.getInstance(AuthRepository.class);
    return new ProfileInactiveInteractorImpl(authRepository);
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
