/*
 * Builds an EncryptedPrefsCookiePersistor for Toothpick from the Context bound in the requesting
 * scope or its parents. Every has-annotation flag returns false, so two injections yield two
 * separate persistor objects.
 */
package io.ralravio.core.network.auth.cookie;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class EncryptedPrefsCookiePersistor__Factory implements Factory<EncryptedPrefsCookiePersistor> {
  @Override
  @SuppressWarnings("unchecked")
  public EncryptedPrefsCookiePersistor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context param1 = targetScope.getInstance(Context.class);
    return new EncryptedPrefsCookiePersistor(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False means no cached instance exists for Toothpick to drop when the scope is released.
   */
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
