/*
 * Lets Toothpick build a PostEditorsPresenter. createInstance resolves six dependencies from the
 * scope passed in and then calls the constructor. Every dependency, including the
 * PostEditorsBundle, comes from that scope or its parents, so a screen scope has to carry the
 * bundle binding before the presenter is requested.
 */
package io.ralravio.ui.chat.editors;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new PostEditorsPresenter from the requesting scope on each request.
 * No scope, singleton or releasable flag is set, so no instance is kept.
 */
public final class PostEditorsPresenter__Factory implements Factory<PostEditorsPresenter> {
  @Override
  public PostEditorsPresenter createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so lookups run against the caller's scope and
    // whatever it inherits.
    Scope targetScope = getTargetScope(scope);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    PostEditorsInteractor interactor = targetScope.getInstance(PostEditorsInteractor.class);
    PostEditorsBundle bundle = targetScope.getInstance(PostEditorsBundle.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
    // All arguments are resolved before this call, so a failing lookup above leaves no partly
    // built presenter.
    return new PostEditorsPresenter(flowRouter, schedulers, interactor, bundle, errorHandler, systemMessageNotifier);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope means no annotated scope is searched for.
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
