/*
 * Gives Toothpick a Step2ConfirmPhoneInteractorImpl whose only dependency, a ProfileRepository,
 * comes from the scope passed to createInstance. getTargetScope returns that scope and all flag
 * methods are false, so the interactor is unscoped and not releasable.
 */
package io.ralravio.ui.profile.twoStepEnable;

import io.ralravio.core.data.profile.repository.ProfileRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class Step2ConfirmPhoneInteractorImpl__Factory implements Factory<Step2ConfirmPhoneInteractorImpl> {
  @Override
  public Step2ConfirmPhoneInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // If the scope cannot provide a ProfileRepository, the exception from getInstance propagates
    // and no interactor is built.
    ProfileRepository profileRepository = targetScope.getInstance(ProfileRepository.class);
    return new Step2ConfirmPhoneInteractorImpl(profileRepository);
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
