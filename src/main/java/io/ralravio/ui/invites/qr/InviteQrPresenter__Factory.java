/*
 * Supplies InviteQrPresenter instances by resolving a FlowRouter and an InviteQrBundle from the
 * requesting scope and handing them to the constructor.
 */
package io.ralravio.ui.invites.qr;

import io.ralravio.core.presentation.flow.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class InviteQrPresenter__Factory implements Factory<InviteQrPresenter> {
  @Override
  public InviteQrPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    InviteQrBundle inviteQrBundle = targetScope.getInstance(InviteQrBundle.class);
    // Each call yields a new presenter, and with all the annotation flags below false, nothing
    // here keeps or shares it.
    return new InviteQrPresenter(flowRouter, inviteQrBundle);
  }

  /**
   * No other scope is chosen; the scope passed in is used as it is.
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
