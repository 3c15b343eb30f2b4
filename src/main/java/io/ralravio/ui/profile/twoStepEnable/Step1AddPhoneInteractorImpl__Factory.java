/*
 * Gives Toothpick a Step1AddPhoneInteractorImpl built around the ProfileRepository found in the
 * scope passed to createInstance. getTargetScope returns that same scope and every flag is false.
 * The interactor is therefore created fresh on each request unless a binding overrides this, and
 * the container never holds it for release.
 */
package io.ralravio.ui.profile.twoStepEnable;

import io.ralravio.core.data.profile.repository.ProfileRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class Step1AddPhoneInteractorImpl__Factory implements Factory<Step1AddPhoneInteractorImpl> {
  @Override
  public Step1AddPhoneInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ProfileRepository profileRepository = targetScope.getInstance(ProfileRepository.class);
    return new Step1AddPhoneInteractorImpl(profileRepository);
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
