/*
 * Creates an InviteAcceptancePresenter from eight dependencies resolved in the scope passed in.
 * These are the acceptance interactor, the flow router, the acceptance bundle, a share wrapper,
 * the current-user holder, the schedulers provider, the error handler and the system message
 * notifier. Each one is fetched and cast by its declared type, then all are passed to the
 * constructor in one call. The scope is used unchanged, and every annotation flag is false, so
 * each call builds a separate presenter.
 */
package io.ralravio.ui.invites.acceptance;

import toothpick.Factory;
import toothpick.Scope;

public final class InviteAcceptancePresenter__Factory implements Factory<io.ralravio.ui.invites.acceptance.InviteAcceptancePresenter> {
  @Override public io.ralravio.ui.invites.acceptance.InviteAcceptancePresenter createInstance(
      Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The interactor is looked up by its interface, so the implementation comes from the scope's
    // binding for InviteAcceptanceInteractor.
    io.ralravio.ui.invites.acceptance.InviteAcceptanceInteractor interactor = (io.ralravio.ui.invites.acceptance.InviteAcceptanceInteractor) targetScope.getInstance(io.ralravio.ui.invites.acceptance.InviteAcceptanceInteractor.class);
    io.ralravio.core.presentation.flow.FlowRouter router = (io.ralravio.core.presentation.flow.FlowRouter) targetScope.getInstance(io.ralravio.core.presentation.flow.FlowRouter.class);
    // The bundle is resolved like any other dependency, so the presenter receives whichever
    // InviteAcceptanceBundle instance the scope supplies.
    io.ralravio.ui.invites.acceptance.InviteAcceptanceBundle bundle = (io.ralravio.ui.invites.acceptance.InviteAcceptanceBundle) targetScope.getInstance(io.ralravio.ui.invites.acceptance.InviteAcceptanceBundle.class);
    io.ralravio.legacy.ShareWrapper shareWrapper = (io.ralravio.legacy.ShareWrapper) targetScope.getInstance(io.ralravio.legacy.ShareWrapper.class);
    io.ralravio.core.storage.CurrentUserHolder currentUserHolder = (io.ralravio.core.storage.CurrentUserHolder) targetScope.getInstance(io.ralravio.core.storage.CurrentUserHolder.class);
    io.ralravio.core.schedulers.SchedulersProvider schedulersProvider = (io.ralravio.core.schedulers.SchedulersProvider) targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    io.ralravio.ui.global.ErrorHandler errorHandler = (io.ralravio.ui.global.ErrorHandler) targetScope.getInstance(io.ralravio.ui.global.ErrorHandler.class);
    io.ralravio.core.system.message.SystemMessageNotifier systemMessageNotifier = (io.ralravio.core.system.message.SystemMessageNotifier) targetScope.getInstance(io.ralravio.core.system.message.SystemMessageNotifier.class);
    // The argument order must match the constructor's eight parameters, because several of them
    // could be mixed up only if the types lined up, and any change to that signature needs the
    // same change here.
    return new io.ralravio.ui.invites.acceptance.InviteAcceptancePresenter(interactor, router, bundle, shareWrapper, currentUserHolder, schedulersProvider, errorHandler, systemMessageNotifier);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
