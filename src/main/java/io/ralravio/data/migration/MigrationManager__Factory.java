/*
 * Builds MigrationManager for the Toothpick injector by fetching the Android Context bound in the
 * requesting scope and passing it to the constructor; the annotation flags all return false.
 */
package io.ralravio.data.migration;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link MigrationManager}. */
@SuppressWarnings("unchecked")
public final class MigrationManager__Factory implements Factory<MigrationManager> {
  @Override public MigrationManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Context comes from whatever binding this scope exposes; without one, the lookup throws
    // and no manager is created.
    Context context = targetScope.getInstance(Context.class);
    return new MigrationManager(context);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
