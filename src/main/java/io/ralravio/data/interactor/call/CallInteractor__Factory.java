/*
 * Supplies Toothpick with CallInteractor instances, each built around a CallsRepository fetched
 * from the scope passed to createInstance. The scope is not redirected elsewhere, and every
 * annotation flag is false.
 */
package io.ralravio.data.interactor.call;

import toothpick.Factory;
import toothpick.Scope;

public final class CallInteractor__Factory implements Factory<CallInteractor> {
  @Override
  public CallInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This is the only dependency, so the scope must have a binding or factory for
    // CallsRepository.
    io.ralravio.data.call.repository.CallsRepository param0 = targetScope.getInstance(io.ralravio.data.call.repository.CallsRepository.class);
    return new CallInteractor(param0);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
