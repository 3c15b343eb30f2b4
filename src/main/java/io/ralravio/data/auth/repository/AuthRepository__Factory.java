/*
 * Assembles an AuthRepository by pulling nine collaborators from the requesting Toothpick scope
 * and passing them to its constructor in a fixed order. The lookups cover the current-user holder,
 * two API objects, the Android Context, the persistent cookie jar, the app database, the
 * notification controller, and the tags and settings repositories. Because getTargetScope hands
 * back the incoming scope and every annotation flag is false, nothing here pins the repository to
 * a particular scope.
 */
package io.ralravio.data.auth.repository;

import android.content.Context;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import io.ralravio.core.network.RalravioApi;
import io.ralravio.core.storage.AppDatabase;
import io.ralravio.data.auth.api.AuthApi;
import io.ralravio.data.notification.AndroidNativeNotificationController;
import io.ralravio.data.settings.SettingsRepository;
import io.ralravio.data.user.model.CurrentUserHolder;
import io.ralravio.data.userstorage.TagsRepository;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link AuthRepository}.
 */
public final class AuthRepository__Factory implements Factory<AuthRepository> {
  @Override
  public AuthRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CurrentUserHolder currentUserHolder = targetScope.getInstance(CurrentUserHolder.class);
    RalravioApi api = targetScope.getInstance(RalravioApi.class);
    Context context = targetScope.getInstance(Context.class);
    PersistentCookieJar cookieJar = targetScope.getInstance(PersistentCookieJar.class);
    AppDatabase database = targetScope.getInstance(AppDatabase.class);
    AndroidNativeNotificationController androidNativeNotificationController = targetScope.getInstance(AndroidNativeNotificationController.class);
    // The TagsRepository instance is held under the name hashTagsRepository and goes into the
    // constructor's seventh position.
    TagsRepository hashTagsRepository = targetScope.getInstance(TagsRepository.class);
    SettingsRepository settingsRepository = targetScope.getInstance(SettingsRepository.class);
    AuthApi authApi = targetScope.getInstance(AuthApi.class);
    // Argument order must match the AuthRepository constructor, and the repository is only built
    // after all nine lookups have returned.
    return new AuthRepository(currentUserHolder, api, context, cookieJar, database, androidNativeNotificationController, hashTagsRepository, settingsRepository, authApi);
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
  public boolean hasSingletonAnnotation() {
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
}
