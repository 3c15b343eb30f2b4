/*
 * Supplies LanguageRepository to Toothpick, built from one named SharedPreferences lookup in the
 * requesting scope.
 */
package io.ralravio.data.profile;

import android.content.SharedPreferences;

import toothpick.Factory;
import toothpick.Scope;

public final class LanguageRepository__Factory implements Factory<LanguageRepository> {
  @Override
  public LanguageRepository createInstance(Scope scope) {
    // The name must equal the full name of the RalravioSharedPreferences qualifier. An unnamed
    // SharedPreferences binding is not used here.
    SharedPreferences sharedPreferences = getTargetScope(scope).getInstance(SharedPreferences.class, "io.ralravio.di.qualifiers.RalravioSharedPreferences");
    // The named preferences object is the repository's only constructor input, so its lookup is
    // the only thing that can fail here.
    return new LanguageRepository(sharedPreferences);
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

  /**
   * This flag and the other four are false, so the factory declares no scope or singleton binding
   * and does not cache its result between lookups.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
