/*
 * Supplies ProfileRepository to Toothpick, fetching a PresenceRepository and a ProfileApi from the
 * requesting scope and passing them to its constructor in that order.
 */
package io.ralravio.data.profile.repository;

import io.ralravio.data.presence.PresenceRepository;
import io.ralravio.data.profile.ProfileApi;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfileRepository__Factory implements Factory<ProfileRepository> {
  @Override
  public ProfileRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolved before ProfileApi, so any dependencies behind this binding are built first, during
    // this call.
    PresenceRepository presenceRepository = targetScope.getInstance(PresenceRepository.class);
    ProfileApi profileApi = targetScope.getInstance(ProfileApi.class);
    return new ProfileRepository(presenceRepository, profileApi);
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

  /**
   * Every flag is false, so no scope annotation ties ProfileRepository to a particular scope and
   * each lookup through this factory builds a fresh one.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
