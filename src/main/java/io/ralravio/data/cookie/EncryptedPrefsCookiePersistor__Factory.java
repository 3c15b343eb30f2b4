/*
 * Hands Toothpick a new EncryptedPrefsCookiePersistor built from the Context bound in the
 * requesting scope. The false annotation flags mean the factory declares no singleton or scope of
 * its own, so whether one persistor is shared depends on how the scope binds it.
 */
package io.ralravio.data.cookie;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class EncryptedPrefsCookiePersistor__Factory implements Factory<EncryptedPrefsCookiePersistor> {
  @Override
  public EncryptedPrefsCookiePersistor createInstance(Scope scope) {
    // getTargetScope returns the caller's own scope, so Context is looked up there.
    Context context = getTargetScope(scope).getInstance(Context.class);
    return new EncryptedPrefsCookiePersistor(context);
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
}
