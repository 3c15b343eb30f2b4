/*
 * Builds a ProfileRepository for the Toothpick injector: createInstance takes the presence
 * repository, the profile API and both mappers from the scope it is given and passes them to the
 * constructor in that order. getTargetScope returns its argument and every flag is false, so the
 * injector neither caches the result nor moves it to another scope, and each request gets a new
 * repository.
 */
package io.ralravio.core.data.profile.repository;

import io.ralravio.core.data.presence.PresenceRepository;
import io.ralravio.core.data.profile.mapper.ProfileMapper;
import io.ralravio.core.data.profile.mapper.UserSettingsMapper;
import io.ralravio.core.network.profile.ProfileApi;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfileRepository__Factory implements Factory<ProfileRepository> {
  @Override
  public ProfileRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The four lookups run in sequence, and an exception from any of them propagates before the
    // constructor runs.
    PresenceRepository presenceRepository = targetScope.getInstance(PresenceRepository.class);
    ProfileApi profileApi = targetScope.getInstance(ProfileApi.class);
    UserSettingsMapper userSettingsMapper = targetScope.getInstance(UserSettingsMapper.class);
    ProfileMapper profileMapper = targetScope.getInstance(ProfileMapper.class);
    return new ProfileRepository(presenceRepository, profileApi, userSettingsMapper, profileMapper);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
}
