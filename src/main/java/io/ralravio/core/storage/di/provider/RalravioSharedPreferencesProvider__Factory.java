/*
 * Supplies RalravioSharedPreferencesProvider objects to Toothpick, resolving the one dependency, a
 * Context, from the scope handed to createInstance and building a fresh provider on every call.
 */
package io.ralravio.core.storage.di.provider;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class RalravioSharedPreferencesProvider__Factory implements Factory<RalravioSharedPreferencesProvider> {

  public RalravioSharedPreferencesProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    return new RalravioSharedPreferencesProvider(context);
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
  public boolean hasScopeAnnotation() {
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

  // Returning the argument unchanged means the Context lookup in createInstance runs against the
  // requesting scope rather than a named one, since none of the scope flags above is set.
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

}
