/*
 * Produces an AuthInteractorImpl wired to the AuthRepository found in the scope passed in. The
 * lookup happens in that same scope. Every annotation flag reports false, so each call builds a
 * separate interactor.
 */
package io.ralravio.ui.auth.main;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthInteractorImpl__Factory implements Factory<io.ralravio.ui.auth.main.AuthInteractorImpl> {
  @Override
  public io.ralravio.ui.auth.main.AuthInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // If no AuthRepository can be resolved, getInstance fails and createInstance returns nothing.
    io.ralravio.core.data.auth.repository.AuthRepository authRepository = targetScope.getInstance(io.ralravio.core.data.auth.repository.AuthRepository.class);
    return new io.ralravio.ui.auth.main.AuthInteractorImpl(authRepository
    );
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
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
