/*
 * Creates a PasswordRecoveryInteractorImpl for Toothpick, giving it the AuthRepository found in
 * the requesting scope. Every flag method returns false, and getTargetScope returns its argument
 * unchanged.
 */
package io.ralravio.ui.passwordrecovery;

import io.ralravio.core.data.auth.repository.AuthRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class PasswordRecoveryInteractorImpl__Factory implements Factory<PasswordRecoveryInteractorImpl> {
  @Override
  public PasswordRecoveryInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);

    // Each call builds a new implementation object, wrapped around whatever AuthRepository the
    // scope supplies.
    return new PasswordRecoveryInteractorImpl(targetScope.getInstance(AuthRepository.class));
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
  public boolean hasSingletonAnnotation() {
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
