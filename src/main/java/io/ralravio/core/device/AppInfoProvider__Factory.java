/*
 * Builds an AppInfoProvider for Toothpick injection, passing it the Context bound in the
 * requesting scope or its parents. Every has-annotation flag returns false, so each injection gets
 * a new provider.
 */
package io.ralravio.core.device;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class AppInfoProvider__Factory implements Factory<AppInfoProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public AppInfoProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context param1 = targetScope.getInstance(Context.class);
    return new AppInfoProvider(param1);
  }

  /**
   * Returns the requesting scope unchanged, so lookups in createInstance start there rather than
   * in a fixed named scope.
   */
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
