/*
 * Toothpick factory that wraps the named SharedPreferences binding in a ThemeRepository, with
 * every annotation flag false.
 */
package io.ralravio.core.data.profile;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked.all")
public final class ThemeRepository__Factory implements Factory<ThemeRepository> {

  @Override
  public ThemeRepository createInstance(Scope scope) {
    // This uses the same binding name as LanguageRepository__Factory, so both repositories get
    // their preferences through that one named binding. An unnamed SharedPreferences lookup would
    // be a different key and would not reach it.
    android.content.SharedPreferences param1 = (android.content.SharedPreferences) getTargetScope(scope).getInstance(android.content.SharedPreferences.class, "io.ralravio.core.di.RalravioSharedPreferences");
    return new ThemeRepository(param1);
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
}
