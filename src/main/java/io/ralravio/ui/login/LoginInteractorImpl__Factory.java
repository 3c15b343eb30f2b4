/*
 * Creates a LoginInteractorImpl around the AuthRepository bound in the requesting scope. The
 * factory holds no state, so one factory can serve any number of calls.
 */
package io.ralravio.ui.login;

import io.ralravio.core.data.auth.repository.AuthRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class LoginInteractorImpl__Factory implements Factory<LoginInteractorImpl> {
  @Override
  public LoginInteractorImpl createInstance(Scope scope) {
    // Lookup and construction happen together, and each call builds a new interactor over that
    // scope's repository.
    AuthRepository authRepository = getTargetScope(scope).getInstance(AuthRepository.class);
    return new LoginInteractorImpl(authRepository);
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
