/*
 * Creates InviteQrPresenter for Toothpick from two scope-resolved values, a FlowNavigator and an
 * InviteQrBundle, after getTargetScope hands back the requesting scope unchanged.
 */
package io.ralravio.ui.invites;

import toothpick.Factory;
import toothpick.Scope;

public final class InviteQrPresenter__Factory implements Factory<InviteQrPresenter> {

  @Override
   public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * These flags all report false, so Toothpick applies no singleton or releasable handling and
   * does not move creation to an annotated scope.
   */
  @Override
   public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
   public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
   public boolean hasReleasableAnnotation() {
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
   public InviteQrPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.core.navigation.flow.FlowNavigator flowNavigator = targetScope.getInstance(io.ralravio.core.navigation.flow.FlowNavigator.class);
    // The QR bundle is whatever InviteQrBundle the scope provides when the presenter is created.
    io.ralravio.ui.invites.qr.InviteQrBundle inviteQrBundle = targetScope.getInstance(io.ralravio.ui.invites.qr.InviteQrBundle.class);
    // The navigator comes first and the bundle second, matching the constructor.
    return new InviteQrPresenter(
        flowNavigator,
        inviteQrBundle);
  }
}
