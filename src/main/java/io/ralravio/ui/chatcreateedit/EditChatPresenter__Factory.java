/*
 * Supplies EditChatPresenter instances through Toothpick. createInstance resolves six
 * collaborators from the caller's scope and passes them to the constructor in lookup order.
 * Compared with the create-chat presenter, it also takes a ChatBundle and requests an
 * EditChatInteractor instead of a CreateNewChatInteractor. All flag methods return false, so the
 * presenter carries no scope or singleton marking.
 */
package io.ralravio.ui.chatcreateedit;

import io.ralravio.core.schedulers.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class EditChatPresenter__Factory implements Factory<EditChatPresenter> {
  @Override
  public EditChatPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Requested by the EditChatInteractor interface type, so the scope's binding for that
    // interface picks the implementation.
    io.ralravio.ui.chatcreateedit.EditChatInteractor editChatInteractor = (io.ralravio.ui.chatcreateedit.EditChatInteractor) targetScope.getInstance(io.ralravio.ui.chatcreateedit.EditChatInteractor.class);
    io.ralravio.ui.global.ErrorHandler errorHandler = (io.ralravio.ui.global.ErrorHandler) targetScope.getInstance(io.ralravio.ui.global.ErrorHandler.class);
    io.ralravio.core.system.message.SystemMessageNotifier systemMessageNotifier = (io.ralravio.core.system.message.SystemMessageNotifier) targetScope.getInstance(io.ralravio.core.system.message.SystemMessageNotifier.class);
    io.ralravio.core.presentation.flow.FlowRouter flowRouter = (io.ralravio.core.presentation.flow.FlowRouter) targetScope.getInstance(io.ralravio.core.presentation.flow.FlowRouter.class);
    // The ChatBundle is looked up like every other dependency, so the presenter gets whichever
    // bundle the calling scope or its parents bind.
    io.ralravio.ui.chat.ChatBundle chatBundle = (io.ralravio.ui.chat.ChatBundle) targetScope.getInstance(io.ralravio.ui.chat.ChatBundle.class);
    SchedulersProvider schedulersProvider = (SchedulersProvider) targetScope.getInstance(SchedulersProvider.class);
    return new EditChatPresenter(
        editChatInteractor,
        errorHandler,
        systemMessageNotifier,
        flowRouter,
        chatBundle,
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

  // Returning the argument keeps all six lookups in the caller's scope.
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;

  }
}
