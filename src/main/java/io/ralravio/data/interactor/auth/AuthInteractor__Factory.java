/*
 * Constructs an AuthInteractor for Toothpick from six dependencies, each fetched by class from the
 * scope given to createInstance: the auth repository, the persistent cookie jar, the app database,
 * the native notification controller, the schedulers provider and the user storage. getTargetScope
 * returns that scope unchanged, and all annotation flags are false.
 */
package io.ralravio.data.interactor.auth;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthInteractor__Factory implements Factory<AuthInteractor> {
  @Override
  public AuthInteractor createInstance(Scope scope) {
    // Everything is resolved in this one scope, and because getTargetScope returns its argument,
    // that is the caller's own scope.
    Scope targetScope = getTargetScope(scope);
    io.ralravio.data.auth.repository.AuthRepository param0 = targetScope.getInstance(io.ralravio.data.auth.repository.AuthRepository.class);
    com.franmontiel.persistentcookiejar.PersistentCookieJar param1 = targetScope.getInstance(com.franmontiel.persistentcookiejar.PersistentCookieJar.class);
    io.ralravio.core.storage.AppDatabase param2 = targetScope.getInstance(io.ralravio.core.storage.AppDatabase.class);
    io.ralravio.data.notification.AndroidNativeNotificationController param3 = targetScope.getInstance(io.ralravio.data.notification.AndroidNativeNotificationController.class);
    io.ralravio.core.schedulers.SchedulersProvider param4 = targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    io.ralravio.data.userstorage.UserStorage param5 = targetScope.getInstance(io.ralravio.data.userstorage.UserStorage.class);
    // Arguments go in lookup order, param0 to param5, which must match the order of the
    // constructor's parameters.
    return new AuthInteractor(param0, param1, param2, param3, param4, param5);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
