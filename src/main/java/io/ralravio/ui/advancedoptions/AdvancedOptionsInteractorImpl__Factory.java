/*
 * Produces AdvancedOptionsInteractorImpl for Toothpick from eight dependencies in the requesting
 * scope: the users repository, auth API, info-dump repository, dynamic host URL repository,
 * settings repository, theme repository, Android Context and a local log repository. Each
 * dependency is fetched by its class with no qualifier, and the instance is built only after all
 * eight resolve. All annotation flags are false, so each lookup creates a separate interactor
 * rather than sharing one.
 */
package io.ralravio.ui.advancedoptions;

import toothpick.Factory;
import toothpick.Scope;

public final class AdvancedOptionsInteractorImpl__Factory implements Factory<AdvancedOptionsInteractorImpl> {
  @Override
  public AdvancedOptionsInteractorImpl createInstance(Scope scope) {
    
    Scope targetScope = getTargetScope(scope);
    io.ralravio.core.data.user.repository.UsersRepository usersRepository = targetScope.getInstance(io.ralravio.core.data.user.repository.UsersRepository.class);
    io.ralravio.core.network.auth.AuthApi authApi = targetScope.getInstance(io.ralravio.core.network.auth.AuthApi.class);
    io.ralravio.core.data.infoDump.InfoDumpRepository infoDumpRepository = targetScope.getInstance(io.ralravio.core.data.infoDump.InfoDumpRepository.class);
    io.ralravio.core.network.host.DynamicHostUrlRepository dynamicHostUrlRepository = targetScope.getInstance(io.ralravio.core.network.host.DynamicHostUrlRepository.class);
    // The local is named settingRepository, but it holds the SettingsRepository binding and goes
    // in as the fifth constructor argument.
    io.ralravio.core.data.settings.SettingsRepository settingRepository = targetScope.getInstance(io.ralravio.core.data.settings.SettingsRepository.class);
    io.ralravio.core.data.profile.ThemeRepository themeRepository = targetScope.getInstance(io.ralravio.core.data.profile.ThemeRepository.class);
    android.content.Context context = targetScope.getInstance(android.content.Context.class);
    io.ralravio.core.storage.database.LogLocalRepository logLocalRepository = targetScope.getInstance(io.ralravio.core.storage.database.LogLocalRepository.class);
    // The Context sits seventh, between the theme and log repositories, matching the constructor's
    // parameter order.
    return new AdvancedOptionsInteractorImpl(usersRepository, authApi, infoDumpRepository, dynamicHostUrlRepository, settingRepository, themeRepository, context, logLocalRepository);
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
  public boolean hasProvidesSingletonAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

}
