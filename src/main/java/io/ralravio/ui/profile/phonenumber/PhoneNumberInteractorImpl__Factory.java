/*
 * Supplies Toothpick with new PhoneNumberInteractorImpl objects, each wired to the
 * ProfileRepository found in the scope passed to createInstance.
 */
package io.ralravio.ui.profile.phonenumber;

import io.ralravio.core.data.profile.repository.ProfileRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes","unchecked"})
public final class PhoneNumberInteractorImpl__Factory implements Factory<PhoneNumberInteractorImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public PhoneNumberInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolution goes through the target scope, which getTargetScope below returns as the same
    // scope it was given.
    ProfileRepository repository = (ProfileRepository)targetScope.getInstance(ProfileRepository.class);
    return new PhoneNumberInteractorImpl(repository
    );
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // With all annotation flags false, Toothpick neither caches nor releases the interactor, and
    // every lookup constructs another.
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
