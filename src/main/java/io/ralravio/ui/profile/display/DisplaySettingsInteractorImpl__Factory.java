/*
 * Creates DisplaySettingsInteractorImpl objects for Toothpick by resolving a TagsRepository and a
 * SettingsRepository from the given scope and handing both to the constructor. All annotation
 * flags are false, so every call builds a new interactor rather than reusing one.
 */
package io.ralravio.ui.profile.display;

import io.ralravio.core.data.settings.SettingsRepository;
import io.ralravio.core.data.userstorage.TagsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class DisplaySettingsInteractorImpl__Factory implements Factory<DisplaySettingsInteractorImpl> {
  @Override
  public DisplaySettingsInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Tags are fetched before settings, the same order the constructor takes them.
    TagsRepository tagsRepository = targetScope.getInstance(TagsRepository.class);
    SettingsRepository settingsRepository = targetScope.getInstance(SettingsRepository.class);
    return new DisplaySettingsInteractorImpl(tagsRepository, settingsRepository);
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
