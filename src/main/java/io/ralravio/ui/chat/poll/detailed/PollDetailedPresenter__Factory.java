/*
 * Toothpick factory for the detailed poll presenter. createInstance looks up an ErrorHandler, a
 * FlowRouter, a SchedulersProvider, a PollDetailedBundle and a PollDetailedInteractor in
 * constructor order, and returns a new PollDetailedPresenter built from them. The interactor is
 * requested through its interface, so the presenter receives whatever the scope binds
 * PollDetailedInteractor to.
 */
package io.ralravio.ui.chat.poll.detailed;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new PollDetailedPresenter from the requesting scope on each request.
 * No scope, singleton or releasable flag is set, so no instance is kept.
 */
public final class PollDetailedPresenter__Factory implements Factory<PollDetailedPresenter> {
  @Override
  public PollDetailedPresenter createInstance(Scope scope) {
    // The target scope is the requesting scope itself, so that scope or one of its parents must
    // bind PollDetailedBundle for this presenter to be built.
    Scope targetScope = getTargetScope(scope);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    PollDetailedBundle bundle = targetScope.getInstance(PollDetailedBundle.class);
    PollDetailedInteractor interactor = targetScope.getInstance(PollDetailedInteractor.class);
    return new PollDetailedPresenter(errorHandler, flowRouter, schedulers, bundle, interactor);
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
