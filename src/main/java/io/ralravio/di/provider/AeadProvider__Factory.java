/*
 * Toothpick factory that builds an AeadProvider by fetching the Android Context from the scope it
 * is given and passing it to the constructor. getTargetScope returns that same scope unchanged,
 * and every annotation flag reports false. Each createInstance call therefore constructs a new
 * provider, and the factory declares no scope, singleton or releasable marking for it.
 */
package io.ralravio.di.provider;

import toothpick.Factory;
import toothpick.Scope;

public final class AeadProvider__Factory implements Factory<io.ralravio.di.provider.AeadProvider> {
  @Override
  public io.ralravio.di.provider.AeadProvider createInstance(Scope scope) {
    io.ralravio.di.provider.AeadProvider targetInstance = null;
    Scope targetScope = getTargetScope(scope);
    android.content.Context context = targetScope.getInstance(android.content.Context.class);
    targetInstance = new io.ralravio.di.provider.AeadProvider(context);
    return targetInstance;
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
