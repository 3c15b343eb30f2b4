/*
 * Creates a SettingsRepositoryImpl over SharedPreferences taken from the requesting scope under a
 * named binding. No flag is set, so every request builds a new repository.
 */
package io.ralravio.core.data.settings;

import android.content.SharedPreferences;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsRepositoryImpl__Factory implements Factory<SettingsRepositoryImpl> {
  @Override
  public SettingsRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup matches type and name together, so the scope needs a SharedPreferences binding
    // registered under exactly this name, and an unnamed SharedPreferences binding does not
    // satisfy it.
    SharedPreferences sharedPreferences = targetScope.getInstance(android.content.SharedPreferences.class, "io.ralravio.core.di.RalravioSharedPreferences");
    return new SettingsRepositoryImpl(sharedPreferences);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
}
