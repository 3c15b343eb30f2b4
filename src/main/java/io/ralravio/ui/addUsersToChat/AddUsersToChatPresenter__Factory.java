/*
 * Builds AddUsersToChatPresenter for Toothpick by resolving six collaborators from the requesting
 * scope: the current chat bundle, flow router, error handler, system message notifier, add-users
 * interactor and schedulers provider. The interactor is requested by its interface type, so the
 * presenter receives whatever that scope binds to the interface. All flags are false, so the
 * presenter is unscoped and rebuilt on each request.
 */
package io.ralravio.ui.addUsersToChat;

import toothpick.Factory;
import toothpick.Scope;

public final class AddUsersToChatPresenter__Factory implements Factory<AddUsersToChatPresenter> {
  @Override
  public AddUsersToChatPresenter createInstance(Scope scope) {
    
    Scope targetScope = getTargetScope(scope);
    io.ralravio.ui.chat.CurrentChatBundle currentChatBundle = targetScope.getInstance(io.ralravio.ui.chat.CurrentChatBundle.class);
    io.ralravio.core.presentation.flow.FlowRouter flowRouter = targetScope.getInstance(io.ralravio.core.presentation.flow.FlowRouter.class);
    io.ralravio.ui.global.ErrorHandler errorHandler = targetScope.getInstance(io.ralravio.ui.global.ErrorHandler.class);
    io.ralravio.core.system.message.SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(io.ralravio.core.system.message.SystemMessageNotifier.class);
    io.ralravio.ui.addUsersToChat.AddUsersToChatInteractor addUsersToChatInteractor = targetScope.getInstance(io.ralravio.ui.addUsersToChat.AddUsersToChatInteractor.class);
    io.ralravio.core.schedulers.SchedulersProvider schedulersProvider = targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    // Arguments are passed by position in the order the constructor declares them.
    return new AddUsersToChatPresenter(currentChatBundle, flowRouter, errorHandler, systemMessageNotifier, addUsersToChatInteractor, schedulersProvider);
  }

  /**
   * Returning the given scope unchanged means all six lookups run in the scope that asked for the
   * presenter.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

}
