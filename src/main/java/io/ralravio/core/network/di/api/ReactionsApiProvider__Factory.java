package io.ralravio.core.network.di.api;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ReactionsApiProvider__Factory implements Factory<ReactionsApiProvider> {
  @Override
  public ReactionsApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    retrofit2.Retrofit param1 = targetScope.getInstance(retrofit2.Retrofit.class);
    return new ReactionsApiProvider(param1);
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
}
