/*
 * Builds a DynamicHostUrlRepository from a Gson instance and a SharedPreferences binding, both
 * resolved in the scope passed in. Every flag method returns false, so nothing is cached and each
 * call constructs a fresh repository.
 */
package io.ralravio.data.url;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DynamicHostUrlRepository__Factory implements Factory<DynamicHostUrlRepository> {
  @Override
  public DynamicHostUrlRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Gson gson = targetScope.getInstance(Gson.class);
    // The second argument is a qualifier name, so only the SharedPreferences bound under that name
    // is used, not an unnamed SharedPreferences binding.
    SharedPreferences sharedPreferences = targetScope.getInstance(SharedPreferences.class,
        "io.ralravio.di.qualifiers.RalravioSharedPreferences");
    return new DynamicHostUrlRepository(
        gson,
        sharedPreferences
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
