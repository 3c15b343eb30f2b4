/*
 * Toothpick factory that builds TagsRepositoryImpl from a UserStorageApi, a SchedulersProvider, a
 * SettingsRepository, a Gson instance and a SharedPreferences, all looked up in the scope passed
 * to createInstance. The SharedPreferences is the only dependency fetched by both name and type;
 * the others are fetched by type alone. Every flag is false, and the target scope is the incoming
 * scope.
 */
package io.ralravio.core.data.userstorage;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import io.ralravio.core.data.settings.SettingsRepository;
import io.ralravio.core.network.user.UserStorageApi;
import io.ralravio.core.schedulers.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class TagsRepositoryImpl__Factory implements Factory<TagsRepositoryImpl> {
  @Override
  public TagsRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UserStorageApi userStorageApi = targetScope.getInstance(UserStorageApi.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    SettingsRepository settingsRepository = targetScope.getInstance(SettingsRepository.class);
    Gson gson = targetScope.getInstance(Gson.class);
    // The name string must match the one used when this SharedPreferences was bound. Toothpick
    // keys named and unnamed bindings separately, so an unnamed binding does not satisfy this
    // lookup.
    SharedPreferences sharedPreferences = targetScope.getInstance(SharedPreferences.class, "io.ralravio.core.di.RalravioSharedPreferences");
    TagsRepositoryImpl tagsRepositoryImpl = new TagsRepositoryImpl(userStorageApi, schedulersProvider, settingsRepository, gson, sharedPreferences);
    return tagsRepositoryImpl;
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
