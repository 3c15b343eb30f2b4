/*
 * Assembles a ProfileInteractorImpl for Toothpick from seven collaborators: the presence, users,
 * profile, URL, auth and theme repositories plus an OrgStatusesDelegate. All are looked up in the
 * scope passed in, so whichever instances that scope binds are the ones the interactor receives.
 */
package io.ralravio.ui.profile.profile;

import io.ralravio.core.data.auth.repository.AuthRepository;
import io.ralravio.core.data.presence.PresenceRepository;
import io.ralravio.core.data.profile.ThemeRepository;
import io.ralravio.core.data.profile.repository.ProfileRepository;
import io.ralravio.core.data.url.UrlRepository;
import io.ralravio.core.data.user.repository.UsersRepository;
import io.ralravio.ui.profile.statuses.OrgStatusesDelegate;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes","unchecked"})
public final class ProfileInteractorImpl__Factory implements Factory<ProfileInteractorImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public ProfileInteractorImpl createInstance(Scope scope) {
    // getTargetScope returns its argument, so no lookup is redirected to another scope.
    Scope targetScope = getTargetScope(scope);
    // Dependencies are resolved in this fixed order. The first one that cannot be resolved aborts
    // creation before the constructor is reached.
    PresenceRepository presenceRepository = (PresenceRepository)targetScope.getInstance(PresenceRepository.class);
    UsersRepository usersRepository = (UsersRepository)targetScope.getInstance(UsersRepository.class);
    ProfileRepository profileRepository = (ProfileRepository)targetScope.getInstance(ProfileRepository.class);
    UrlRepository urlRepository = (UrlRepository)targetScope.getInstance(UrlRepository.class);
    AuthRepository authRepository = (AuthRepository)targetScope.getInstance(AuthRepository.class);
    ThemeRepository themeRepository = (ThemeRepository)targetScope.getInstance(ThemeRepository.class);
    OrgStatusesDelegate orgStatusesDelegate = (OrgStatusesDelegate)targetScope.getInstance(OrgStatusesDelegate.class);
    // The seven arguments follow the constructor's parameter order.
    return new ProfileInteractorImpl(presenceRepository
    , usersRepository
    , profileRepository
    , urlRepository
    , authRepository
    , themeRepository
    , orgStatusesDelegate
    );
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // These flags all report false, leaving the interactor unscoped and rebuilt on each request.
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
