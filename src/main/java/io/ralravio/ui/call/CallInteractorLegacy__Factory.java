/*
 * Builds a CallInteractorLegacy for Toothpick from a single CallsRepository looked up in the
 * requesting scope. Every flag method returns false, so no scoping, singleton or release behaviour
 * is declared here.
 */
package io.ralravio.ui.call;

import toothpick.Factory;
import toothpick.Scope;

public final class CallInteractorLegacy__Factory implements Factory<io.ralravio.ui.call.CallInteractorLegacy> {
  @Override
  @SuppressWarnings("unchecked")
  public io.ralravio.ui.call.CallInteractorLegacy createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.core.data.call.CallsRepository param1 = (io.ralravio.core.data.call.CallsRepository)targetScope.getInstance(io.ralravio.core.data.call.CallsRepository.class);
    // If the lookup above throws, this constructor is never reached and no partly built interactor
    // exists.
    return new io.ralravio.ui.call.CallInteractorLegacy(param1);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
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
  public boolean hasSingletonAnnotation() {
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
