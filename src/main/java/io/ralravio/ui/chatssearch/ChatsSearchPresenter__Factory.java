/*
 * Supplies ChatsSearchPresenter objects to the Toothpick injector. createInstance takes six
 * collaborators, from the search interactor to the current user holder, out of the target scope
 * and hands them to the presenter's constructor. getTargetScope keeps that scope as the one passed
 * in, and every annotation flag returns false.
 */
package io.ralravio.ui.chatssearch;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.CurrentUserHolder;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatsSearchPresenter__Factory implements Factory<ChatsSearchPresenter> {
  @Override
  public ChatsSearchPresenter createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so all six lookups below run against the
    // caller's own scope.
    Scope targetScope = getTargetScope(scope);
    ChatsSearchInteractor chatsSearchInteractor = targetScope.getInstance(ChatsSearchInteractor.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    CurrentUserHolder currentUserHolder = targetScope.getInstance(CurrentUserHolder.class);
    // The argument order must match the constructor's parameters. The lookups above can be
    // reordered freely, but these arguments cannot.
    return new ChatsSearchPresenter(chatsSearchInteractor, errorHandler, flowRouter, systemMessageNotifier, schedulersProvider, currentUserHolder);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * No singleton flag is set, so Toothpick is not asked to keep one presenter for reuse.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
