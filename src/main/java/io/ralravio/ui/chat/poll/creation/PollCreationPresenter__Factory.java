/*
 * Toothpick factory for the poll creation presenter. createInstance asks the scope returned by
 * getTargetScope for seven dependencies, one for each constructor argument and in the same order,
 * and passes them straight to the PollCreationPresenter constructor. The requesting scope, or a
 * scope it inherits from, must hold bindings for every requested type, including
 * PollCreationBundle, PollCreationInteractor and Context.
 */
package io.ralravio.ui.chat.poll.creation;

import android.content.Context;
import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new PollCreationPresenter from the requesting scope on each request.
 * No scope, singleton or releasable flag is set, so no instance is kept.
 */
public final class PollCreationPresenter__Factory implements Factory<PollCreationPresenter> {
  @Override
  public PollCreationPresenter createInstance(Scope scope) {
    // getTargetScope returns the scope it is given, so requests from two different scopes each get
    // the dependencies bound in their own scope chain.
    Scope targetScope = getTargetScope(scope);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    PollCreationBundle bundle = targetScope.getInstance(PollCreationBundle.class);
    PollCreationInteractor interactor = targetScope.getInstance(PollCreationInteractor.class);
    Context context = targetScope.getInstance(Context.class);
    return new PollCreationPresenter(errorHandler, systemMessageNotifier, flowRouter, schedulers, bundle, interactor, context);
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
