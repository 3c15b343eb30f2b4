/*
 * Builds a TwoStepInteractorImpl around an AuthRepository taken from the requesting scope. All
 * flags are false, so Toothpick creates a new unshared instance on each request.
 */
package io.ralravio.ui.twostep;

import io.ralravio.core.data.auth.repository.AuthRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class TwoStepInteractorImpl__Factory implements Factory<TwoStepInteractorImpl> {
  @Override
  public TwoStepInteractorImpl createInstance(Scope scope) {
    // Lookup walks the given scope and then its parents to find the repository.
    AuthRepository authRepository = getTargetScope(scope).getInstance(AuthRepository.class);
    return new TwoStepInteractorImpl(authRepository);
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
  public boolean hasSingletonAnnotation() {
    // Not a singleton, so nothing is cached across injections.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
