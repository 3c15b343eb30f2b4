package io.ralravio.core.data.call;

import io.ralravio.core.network.RalravioCallApi;

import toothpick.Factory;
import toothpick.Scope;

/**
 * This factory is unscoped, so every request builds a new AccessKeyUpdaterImpl around the
 * RalravioCallApi found in the caller's scope chain.
 */
public final class AccessKeyUpdaterImpl__Factory implements Factory<AccessKeyUpdaterImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public AccessKeyUpdaterImpl createInstance(Scope scope) {
    // A missing RalravioCallApi binding makes getInstance fail, so no partly built updater is
    // returned.
    Scope targetScope = getTargetScope(scope);
    RalravioCallApi ralravioCallApi = (RalravioCallApi) targetScope.getInstance(RalravioCallApi.class);
    AccessKeyUpdaterImpl accessKeyUpdaterImpl = new AccessKeyUpdaterImpl(
        ralravioCallApi
    );
    return accessKeyUpdaterImpl;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope scopeAnnotationScope = scope;
    return scopeAnnotationScope;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
