/*
 * Builds a ProfileSettingsInteractorImpl for Toothpick. createInstance takes from the given scope
 * the four repositories the constructor needs and passes them to it. Every flag method returns
 * false. The type therefore has no scope, singleton or releasable marking, and each request makes
 * a new object unless a binding in the scope says otherwise.
 */
package io.ralravio.ui.profile.settings;

import io.ralravio.core.data.presence.PresenceRepository;
import io.ralravio.core.data.profile.repository.ProfileRepository;
import io.ralravio.core.data.url.UrlRepository;
import io.ralravio.core.data.user.repository.UsersRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfileSettingsInteractorImpl__Factory implements Factory<ProfileSettingsInteractorImpl> {
  @Override
  public ProfileSettingsInteractorImpl createInstance(Scope scope) {
    // getTargetScope returns its argument, so the lookups use the requesting scope. If any
    // getInstance call throws, construction stops before the constructor runs.
    Scope targetScope = getTargetScope(scope);
    PresenceRepository presenceRepository = targetScope.getInstance(PresenceRepository.class);
    UsersRepository usersRepository = targetScope.getInstance(UsersRepository.class);
    ProfileRepository profileRepository = targetScope.getInstance(ProfileRepository.class);
    UrlRepository urlRepository = targetScope.getInstance(UrlRepository.class);
    // The four parameter types are all different, so passing the arguments in the wrong order
    // fails to compile.
    return new ProfileSettingsInteractorImpl(presenceRepository, usersRepository, profileRepository, urlRepository);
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
