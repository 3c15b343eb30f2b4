package io.ralravio.data.settings;

import android.content.SharedPreferences;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsRepositoryImpl__Factory implements Factory<SettingsRepositoryImpl> {
  @Override
  public SettingsRepositoryImpl createInstance(Scope scope) {
    // Shares the RalravioSharedPreferences name with LanguageRepository and ThemeRepository.
    // Renaming the qualifier means updating this string too, or the lookup fails at runtime.
    SharedPreferences sharedPreferences = getTargetScope(scope).getInstance(SharedPreferences.class, "io.ralravio.di.qualifiers.RalravioSharedPreferences");
    return new SettingsRepositoryImpl(sharedPreferences);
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
}
