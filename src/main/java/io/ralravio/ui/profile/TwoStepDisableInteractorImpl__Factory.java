/*
 * Supplies TwoStepDisableInteractorImpl to Toothpick. It reads an AuthRepository and a
 * ProfileRepository from the given scope or its parents and constructs the interactor with them in
 * that order. No scope, singleton or releasable flag is set, so a new interactor is made for each
 * request and nothing is cached.
 */
package io.ralravio.ui.profile;

import io.ralravio.core.data.auth.repository.AuthRepository;
import io.ralravio.core.data.profile.repository.ProfileRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class TwoStepDisableInteractorImpl__Factory implements Factory<TwoStepDisableInteractorImpl> {

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public TwoStepDisableInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AuthRepository arg0 = targetScope.getInstance(AuthRepository.class);
    ProfileRepository arg1 = targetScope.getInstance(ProfileRepository.class);
    return new TwoStepDisableInteractorImpl(arg0, arg1);
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
