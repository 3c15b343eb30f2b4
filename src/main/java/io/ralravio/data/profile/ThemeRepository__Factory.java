/*
 * Supplies ThemeRepository to Toothpick from a single named SharedPreferences lookup in the
 * requesting scope.
 */
package io.ralravio.data.profile;

import android.content.SharedPreferences;

import toothpick.Factory;
import toothpick.Scope;

public final class ThemeRepository__Factory implements Factory<ThemeRepository> {
  @Override
  public ThemeRepository createInstance(Scope scope) {
    // The qualifier string matches the one in LanguageRepository__Factory, so both repositories
    // draw their preferences from the same named binding; a mismatch would split them.
    SharedPreferences sharedPreferences = getTargetScope(scope).getInstance(SharedPreferences.class, "io.ralravio.di.qualifiers.RalravioSharedPreferences");
    return new ThemeRepository(sharedPreferences);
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
    // False here and in the other four flags leaves the binding unscoped.
    return false;
  }
}
