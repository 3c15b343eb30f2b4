/*
 * Produces CallConfigMapper instances through the no-argument constructor and reads no bindings
 * from any scope.
 */
package io.ralravio.core.data.call.entity.mapper;

import toothpick.Factory;
import toothpick.Scope;

public final class CallConfigMapper__Factory implements Factory<CallConfigMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public CallConfigMapper createInstance(Scope scope) {
    // The scope parameter is unused here. Since nothing is cached, each consumer, such as every
    // CallsRepository, gets its own mapper.
    return new CallConfigMapper();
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
