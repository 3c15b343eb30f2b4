package io.ralravio.core.data.profile;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked.all")
public final class LanguageRepository__Factory implements Factory<LanguageRepository> {

  @Override
  public LanguageRepository createInstance(Scope scope) {
    // SharedPreferences is looked up under the name "io.ralravio.core.di.RalravioSharedPreferences".
    // The string must match the binding's name exactly, or this lookup does not reach that
    // binding.
    android.content.SharedPreferences param1 = (android.content.SharedPreferences) getTargetScope(scope).getInstance(android.content.SharedPreferences.class, "io.ralravio.core.di.RalravioSharedPreferences");
    return new LanguageRepository(param1);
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
    // Unscoped, so a new instance is created per request.
    return false;
  }
}
