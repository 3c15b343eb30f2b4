/*
 * Creates an InvitesPresenter by resolving five collaborators from the scope and passing them to
 * its constructor. These are the interactor, the system message notifier, the flow router, the
 * error handler and the schedulers provider. The interactor is requested by its interface type, so
 * the scope's binding for InvitesInteractor decides which implementation the presenter receives.
 * Lookups use the caller's scope unchanged, and every annotation flag is false.
 */
package io.ralravio.ui.invites;

import toothpick.Factory;
import toothpick.Scope;

public final class InvitesPresenter__Factory implements Factory<io.ralravio.ui.invites.InvitesPresenter> {
  @Override public io.ralravio.ui.invites.InvitesPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.ui.invites.InvitesInteractor invitesInteractor = (io.ralravio.ui.invites.InvitesInteractor) targetScope.getInstance(io.ralravio.ui.invites.InvitesInteractor.class);
    io.ralravio.core.system.message.SystemMessageNotifier systemMessageNotifier = (io.ralravio.core.system.message.SystemMessageNotifier) targetScope.getInstance(io.ralravio.core.system.message.SystemMessageNotifier.class);
    io.ralravio.core.presentation.flow.FlowRouter flowRouter = (io.ralravio.core.presentation.flow.FlowRouter) targetScope.getInstance(io.ralravio.core.presentation.flow.FlowRouter.class);
    io.ralravio.ui.global.ErrorHandler errorHandler = (io.ralravio.ui.global.ErrorHandler) targetScope.getInstance(io.ralravio.ui.global.ErrorHandler.class);
    io.ralravio.core.schedulers.SchedulersProvider schedulersProvider = (io.ralravio.core.schedulers.SchedulersProvider) targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    // All dependencies are fetched before construction, so if any lookup throws, no presenter is
    // created.
    return new io.ralravio.ui.invites.InvitesPresenter(invitesInteractor, systemMessageNotifier, flowRouter, errorHandler, schedulersProvider);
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
