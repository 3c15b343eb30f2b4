/*
 * Creates a NotificationsAndSoundInteractor for Toothpick from a ProfileRepository in the given
 * scope. Unlike the display and inactive interactor factories, this one builds a class with no
 * Impl suffix, and the false annotation flags mean one new instance per request.
 */
package io.ralravio.ui.profile.notificationsandsound;

import io.ralravio.core.data.profile.repository.ProfileRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationsAndSoundInteractor__Factory implements Factory<NotificationsAndSoundInteractor> {
  @Override
  public NotificationsAndSoundInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This is the single dependency, and a failed lookup stops creation before the constructor
    // runs.
    ProfileRepository profileRepository = targetScope.getInstance(ProfileRepository.class);
    return new NotificationsAndSoundInteractor(profileRepository);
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
