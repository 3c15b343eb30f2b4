/*
 * Supplies MediaRepository to Toothpick, built from the Context bound in the requesting scope.
 */
package io.ralravio.data.repository.media;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class MediaRepository__Factory implements Factory<MediaRepository> {
  @Override
  public MediaRepository createInstance(Scope scope) {
    // Looked up by the plain Context type with no name, unlike the named SharedPreferences lookups
    // in the profile factories.
    Context context = getTargetScope(scope).getInstance(Context.class);
    return new MediaRepository(context);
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
   * All five flags are false, so the repository is unscoped and not held as a singleton.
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
