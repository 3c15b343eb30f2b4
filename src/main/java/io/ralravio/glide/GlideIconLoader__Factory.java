/*
 * Builds GlideIconLoader objects for the Toothpick injector from the Android Context bound in the
 * requesting scope. Every annotation flag reports false, so each lookup yields a new, unscoped
 * loader.
 */
package io.ralravio.glide;

import toothpick.Factory;
import toothpick.Scope;

public final class GlideIconLoader__Factory implements Factory<GlideIconLoader> {
  @Override
  public GlideIconLoader createInstance(Scope scope) {
    
    // The target scope is the caller's own scope, so the Context comes from that scope or its
    // parents.
    Scope targetScope = getTargetScope(scope);
    android.content.Context context = targetScope.getInstance(android.content.Context.class);
    return new GlideIconLoader(context);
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

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

}
