/*
 * Creates an AccessKeyUpdaterImpl around the RalravioCallApi resolved from the scope it is asked
 * in, with no caching or scope annotation reported.
 */
package io.ralravio.data.call;

import io.ralravio.core.network.RalravioCallApi;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link AccessKeyUpdaterImpl}.
 */
public final class AccessKeyUpdaterImpl__Factory implements Factory<AccessKeyUpdaterImpl> {
  @Override
  public AccessKeyUpdaterImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Only RalravioCallApi is needed. It must be bound in the requesting scope or an ancestor.
    RalravioCallApi api = targetScope.getInstance(RalravioCallApi.class);
    // A new updater is built on every createInstance call.
    return new AccessKeyUpdaterImpl(api);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Keeping the incoming scope as the target means the api is looked up wherever the request
    // starts, rather than in one fixed scope.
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
  public boolean hasSingletonAnnotation() {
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
}
