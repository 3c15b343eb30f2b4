/*
 * Builds a TagsRepositoryImpl from a Context, a UserStorageApi, a SchedulersProvider, a
 * SettingsRepository and a Gson, all looked up in the scope passed to createInstance.
 * getTargetScope hands that scope back unchanged, so no parent scope is chosen. Each flag method
 * returns false, so nothing is cached and every call builds a new repository.
 */
package io.ralravio.data.userstorage;

import android.content.Context;

import com.google.gson.Gson;

import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.data.settings.SettingsRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class TagsRepositoryImpl__Factory implements Factory<TagsRepositoryImpl> {
  @Override
  public TagsRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    // UserStorageApi needs no import because it lives in this package, and it is looked up by type
    // with no qualifier.
    UserStorageApi api = targetScope.getInstance(UserStorageApi.class);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    SettingsRepository settingsRepository = targetScope.getInstance(SettingsRepository.class);
    Gson gson = targetScope.getInstance(Gson.class);
    return new TagsRepositoryImpl(
        context,
        api,
        schedulers,
        settingsRepository,
        gson
    );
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
}
