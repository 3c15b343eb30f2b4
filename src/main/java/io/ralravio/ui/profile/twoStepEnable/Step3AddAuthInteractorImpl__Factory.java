/*
 * Gives Toothpick a Step3AddAuthInteractorImpl built around the ProfileRepository taken from the
 * scope given to createInstance. getTargetScope returns the incoming scope and each annotation
 * flag is false, so no scoping or release handling is declared for this type.
 */
package io.ralravio.ui.profile.twoStepEnable;

import io.ralravio.core.data.profile.repository.ProfileRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class Step3AddAuthInteractorImpl__Factory implements Factory<Step3AddAuthInteractorImpl> {
  @Override
  public Step3AddAuthInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // A failing lookup throws out of createInstance before the constructor is reached.
    ProfileRepository profileRepository = targetScope.getInstance(ProfileRepository.class);
    return new Step3AddAuthInteractorImpl(profileRepository);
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
