/*
 * Creates an AuthFlowPresenter whose only dependency is the Cicerone Router available in the given
 * scope. The annotation methods all return false, so Toothpick treats the presenter as unscoped
 * and not a singleton.
 */
package io.ralravio.ui.auth.flow;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthFlowPresenter__Factory implements Factory<io.ralravio.ui.auth.flow.AuthFlowPresenter> {
  @Override
  public io.ralravio.ui.auth.flow.AuthFlowPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Whichever Router binding this scope or its parent scopes expose is the one the flow
    // presenter navigates with.
    com.github.terrakok.cicerone.Router router = targetScope.getInstance(com.github.terrakok.cicerone.Router.class);
    return new io.ralravio.ui.auth.flow.AuthFlowPresenter(router
    );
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
