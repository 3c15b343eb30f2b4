/*
 * Creates a DisableViaSmsCodeInteractorImpl, wiring in an AuthRepository resolved from the scope
 * given by Toothpick. All flag methods return false, so each request yields a new, unscoped
 * interactor.
 */
package io.ralravio.ui.twostep;

import io.ralravio.core.data.auth.repository.AuthRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class DisableViaSmsCodeInteractorImpl__Factory implements Factory<DisableViaSmsCodeInteractorImpl> {
  @Override
  public DisableViaSmsCodeInteractorImpl createInstance(Scope scope) {
    // The target scope is the incoming scope, so the repository comes from it or an ancestor.
    AuthRepository authRepository = getTargetScope(scope).getInstance(AuthRepository.class);
    return new DisableViaSmsCodeInteractorImpl(authRepository);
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
    // False means Toothpick does not remember the instance between requests.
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
