/*
 * Creates ManageChatUsersPresenter from eight objects resolved in the requesting scope, among them
 * a CurrentChatBundle, a CurrentUserHolder and an Android Context, and passes them to the
 * constructor in lookup order. Nothing is cached here, so the presenter's lifetime is left to
 * whoever calls createInstance.
 */
package io.ralravio.ui.managechatusers;

import android.content.Context;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.CurrentUserHolder;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.ui.chat.CurrentChatBundle;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class ManageChatUsersPresenter__Factory implements Factory<ManageChatUsersPresenter> {
  @Override
  public ManageChatUsersPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Requested by interface type, so the presenter gets whatever the scope binds to
    // ManageChatUsersInteractor.
    ManageChatUsersInteractor manageChatUsersInteractor = targetScope.getInstance(ManageChatUsersInteractor.class);
    CurrentChatBundle currentChatBundle = targetScope.getInstance(CurrentChatBundle.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    CurrentUserHolder currentUserHolder = targetScope.getInstance(CurrentUserHolder.class);
    SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // Context is resolved like any other binding, so the scope must bind one or the lookup fails.
    Context context = targetScope.getInstance(Context.class);
    return new ManageChatUsersPresenter(manageChatUsersInteractor, currentChatBundle, errorHandler, flowRouter, currentUserHolder, systemMessageNotifier, schedulersProvider, context);
  }

  /**
   * Uses the caller's scope unchanged, so all eight lookups see the same bindings.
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
