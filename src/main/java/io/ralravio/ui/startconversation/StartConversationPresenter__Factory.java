/*
 * Supplies Toothpick with a StartConversationPresenter by resolving a FlowRouter, a
 * StartConversationInteractor and a SchedulersProvider from one target scope. It passes them in
 * the constructor's parameter order. Since no scope or singleton flag is set, nothing is cached
 * and every request builds a new presenter.
 */
package io.ralravio.ui.startconversation;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class StartConversationPresenter__Factory implements Factory<StartConversationPresenter> {
  @Override
  public StartConversationPresenter createInstance(Scope scope) {
    // The target scope is fetched once so that all three lookups go to the same scope, here the
    // caller's own.
    Scope targetScope = getTargetScope(scope);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    StartConversationInteractor startConversationInteractor = targetScope.getInstance(StartConversationInteractor.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // Arguments are matched by position, so this call must follow the constructor's parameter
    // order.
    return new StartConversationPresenter(flowRouter, startConversationInteractor, schedulersProvider);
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the argument binds the factory to whichever scope asks.
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
