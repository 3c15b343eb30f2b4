/*
 * Creates InviteScanPresenter objects for Toothpick by pulling a FlowRouter, an ErrorHandler and a
 * SchedulersProvider, in that order, from the scope that requests them and passing them straight
 * to the constructor.
 */
package io.ralravio.ui.invites.qr;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class InviteScanPresenter__Factory implements Factory<InviteScanPresenter> {
  @Override
  public InviteScanPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // If any lookup above throws, creation stops before this line, so no partly built presenter is
    // returned.
    return new InviteScanPresenter(flowRouter, errorHandler, schedulersProvider);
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

  /**
   * All five flags stay false, so the factory asks Toothpick for no caching or release handling.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
