/*
 * Creates an InvitesChatPresenter from six dependencies resolved in the caller's scope: the chat
 * interactor, the system message notifier, the flow router, the error handler, the chat bundle and
 * the schedulers provider. The interactor is requested by its interface type, so the scope's
 * binding chooses the implementation. All lookups finish before the constructor runs, and every
 * annotation flag returns false.
 */
package io.ralravio.ui.invites.chat;

import toothpick.Factory;
import toothpick.Scope;

public final class InvitesChatPresenter__Factory implements Factory<io.ralravio.ui.invites.chat.InvitesChatPresenter> {
  @Override public io.ralravio.ui.invites.chat.InvitesChatPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.ui.invites.chat.InvitesChatInteractor interactor = (io.ralravio.ui.invites.chat.InvitesChatInteractor) targetScope.getInstance(io.ralravio.ui.invites.chat.InvitesChatInteractor.class);
    io.ralravio.core.system.message.SystemMessageNotifier notifier = (io.ralravio.core.system.message.SystemMessageNotifier) targetScope.getInstance(io.ralravio.core.system.message.SystemMessageNotifier.class);
    io.ralravio.core.presentation.flow.FlowRouter router = (io.ralravio.core.presentation.flow.FlowRouter) targetScope.getInstance(io.ralravio.core.presentation.flow.FlowRouter.class);
    io.ralravio.ui.global.ErrorHandler errorHandler = (io.ralravio.ui.global.ErrorHandler) targetScope.getInstance(io.ralravio.ui.global.ErrorHandler.class);
    // The presenter gets whichever InvitesChatBundle instance the scope provides, resolved the
    // same way as the other dependencies.
    io.ralravio.ui.invites.chat.InvitesChatBundle bundle = (io.ralravio.ui.invites.chat.InvitesChatBundle) targetScope.getInstance(io.ralravio.ui.invites.chat.InvitesChatBundle.class);
    io.ralravio.core.schedulers.SchedulersProvider schedulersProvider = (io.ralravio.core.schedulers.SchedulersProvider) targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    // The argument order follows the constructor's six parameters, and a separate presenter is
    // built on each call.
    return new io.ralravio.ui.invites.chat.InvitesChatPresenter(interactor, notifier, router, errorHandler, bundle, schedulersProvider);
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
