/*
 * Creates a SharePresenter for Toothpick by resolving seven collaborators from the given scope,
 * including the share interactor and a ShareWrapper, and calling the constructor with them.
 * getTargetScope returns its argument, so all lookups use the caller's scope. Each annotation flag
 * answers false, which leaves the presenter unscoped, with no singleton or releasable handling.
 */
package io.ralravio.ui.share;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.CurrentUserHolder;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.legacy.ShareWrapper;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class SharePresenter__Factory implements Factory<SharePresenter> {
  @Override
  public SharePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Requested by the ShareInteractor type, so the implementation comes from whatever the scope
    // binds to that type.
    ShareInteractor shareInteractor = (ShareInteractor) targetScope.getInstance(ShareInteractor.class);
    CurrentUserHolder currentUserHolder = (CurrentUserHolder) targetScope.getInstance(CurrentUserHolder.class);
    ErrorHandler errorHandler = (ErrorHandler) targetScope.getInstance(ErrorHandler.class);
    SystemMessageNotifier systemMessageNotifier = (SystemMessageNotifier) targetScope.getInstance(SystemMessageNotifier.class);
    FlowRouter flowRouter = (FlowRouter) targetScope.getInstance(FlowRouter.class);
    ShareWrapper shareWrapper = (ShareWrapper) targetScope.getInstance(ShareWrapper.class);
    SchedulersProvider schedulersProvider = (SchedulersProvider) targetScope.getInstance(SchedulersProvider.class);
    // All seven lookups complete before construction, and the order of arguments here must match
    // the constructor's parameters.
    return new SharePresenter(shareInteractor, currentUserHolder, errorHandler, systemMessageNotifier, flowRouter, shareWrapper, schedulersProvider);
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
