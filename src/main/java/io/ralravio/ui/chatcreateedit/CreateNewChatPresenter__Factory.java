/*
 * Supplies CreateNewChatPresenter instances through Toothpick. createInstance resolves five
 * collaborators from the caller's scope: the interactor, error handler, system message notifier,
 * flow router and schedulers provider. It passes them to the constructor in that same order. All
 * flag methods return false, so the presenter gets no scope or singleton marking.
 */
package io.ralravio.ui.chatcreateedit;

import io.ralravio.core.schedulers.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class CreateNewChatPresenter__Factory implements Factory<CreateNewChatPresenter> {
  @Override
  public CreateNewChatPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Requested by the CreateNewChatInteractor interface, not by CreateNewChatInteractorImpl, so
    // whichever implementation the scope binds for that interface is what the presenter receives.
    io.ralravio.ui.chatcreateedit.CreateNewChatInteractor createNewChatInteractor = (io.ralravio.ui.chatcreateedit.CreateNewChatInteractor) targetScope.getInstance(io.ralravio.ui.chatcreateedit.CreateNewChatInteractor.class);
    io.ralravio.ui.global.ErrorHandler errorHandler = (io.ralravio.ui.global.ErrorHandler) targetScope.getInstance(io.ralravio.ui.global.ErrorHandler.class);
    io.ralravio.core.system.message.SystemMessageNotifier systemMessageNotifier = (io.ralravio.core.system.message.SystemMessageNotifier) targetScope.getInstance(io.ralravio.core.system.message.SystemMessageNotifier.class);
    io.ralravio.core.presentation.flow.FlowRouter flowRouter = (io.ralravio.core.presentation.flow.FlowRouter) targetScope.getInstance(io.ralravio.core.presentation.flow.FlowRouter.class);
    SchedulersProvider schedulersProvider = (SchedulersProvider) targetScope.getInstance(SchedulersProvider.class);
    // Each argument comes from the lookup directly above it in the same order; adding or
    // reordering a constructor parameter means changing both the lookups and this call.
    return new CreateNewChatPresenter(
        createNewChatInteractor,
        errorHandler,
        systemMessageNotifier,
        flowRouter,
        schedulersProvider
    );
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  // The scope is returned as given, so all five lookups begin in the caller's scope.
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;

  }
}
