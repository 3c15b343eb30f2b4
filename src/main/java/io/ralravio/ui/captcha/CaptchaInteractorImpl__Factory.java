/*
 * Supplies CaptchaInteractorImpl to Toothpick by fetching an AuthRepository from the requesting
 * scope and handing it to the constructor. The flag methods all answer false, so no scope or
 * singleton handling applies.
 */
package io.ralravio.ui.captcha;

import io.ralravio.core.data.auth.repository.AuthRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class CaptchaInteractorImpl__Factory implements Factory<CaptchaInteractorImpl> {
  @Override
  public CaptchaInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AuthRepository authRepository = targetScope.getInstance(io.ralravio.core.data.auth.repository.AuthRepository.class);
    return new CaptchaInteractorImpl(authRepository);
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
  public boolean hasProvidesSingletonAnnotation() {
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

  /**
   * False here lets Toothpick create the interactor in whichever scope requests it instead of one
   * fixed scope.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
