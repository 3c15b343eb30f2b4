/*
 * Builds an AuthRepository for Toothpick by taking its seven collaborators from the requesting
 * scope and passing them to the constructor. getTargetScope returns the scope it was given, and
 * every annotation flag reports false. As a result nothing is cached: each request resolves the
 * dependencies again and returns a new repository.
 */
package io.ralravio.core.data.auth.repository;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import io.ralravio.core.data.notification.NotificationController;
import io.ralravio.core.data.settings.SettingsRepository;
import io.ralravio.core.network.auth.AuthApi;
import io.ralravio.core.storage.AppDatabase;
import io.ralravio.core.storage.CurrentUserHolder;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthRepository__Factory implements Factory<AuthRepository> {
  @Override
  @SuppressWarnings("unchecked")
  public AuthRepository createInstance(Scope scope) {
    // Lookups start in the requesting scope, so a binding found there or in any parent scope is
    // used; a missing binding makes getInstance fail before the constructor runs.
    Scope targetScope = getTargetScope(scope);
    CurrentUserHolder currentUserHolder = (CurrentUserHolder) targetScope.getInstance(CurrentUserHolder.class);
    android.content.Context context = (android.content.Context) targetScope.getInstance(android.content.Context.class);
    PersistentCookieJar persistentCookieJar = (PersistentCookieJar) targetScope.getInstance(PersistentCookieJar.class);
    AppDatabase appDatabase = (AppDatabase) targetScope.getInstance(AppDatabase.class);
    NotificationController notificationController = (NotificationController) targetScope.getInstance(NotificationController.class);
    SettingsRepository settingsRepository = (SettingsRepository) targetScope.getInstance(SettingsRepository.class);
    AuthApi authApi = (AuthApi) targetScope.getInstance(AuthApi.class);
    // Arguments are positional and must follow the constructor's parameter order.
    AuthRepository authRepository = new AuthRepository(
        currentUserHolder,
        context,
        persistentCookieJar,
        appDatabase,
        notificationController,
        settingsRepository,
        authApi
    );
    return authRepository;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope scopeAnnotationScope = scope;
    return scopeAnnotationScope;
  }

  /**
   * These false flags keep the repository unscoped; returning true from the scope and singleton
   * pair, as CallsStateManager__Factory does, would make Toothpick reuse one instance.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
