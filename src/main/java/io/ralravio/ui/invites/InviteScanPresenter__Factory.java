/*
 * Builds InviteScanPresenter for Toothpick by looking up a FlowNavigator, the Android Context, an
 * ErrorHandler and an AnalyticsTracker in the requesting scope and passing them to the
 * constructor. Because getTargetScope returns its argument and every annotation flag is false,
 * creation happens in the caller's scope and the framework caches nothing.
 */
package io.ralravio.ui.invites;

import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class InviteScanPresenter__Factory implements Factory<InviteScanPresenter> {

  @Override
   public Scope getTargetScope(Scope scope) {
    return scope;
  }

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
   public InviteScanPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.core.navigation.flow.FlowNavigator flowNavigator = targetScope.getInstance(io.ralravio.core.navigation.flow.FlowNavigator.class);
    android.content.Context context = targetScope.getInstance(android.content.Context.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    analytics.AnalyticsTracker analyticsTracker = targetScope.getInstance(analytics.AnalyticsTracker.class);
    // The four arguments are positional, so the lookups above can be reordered safely, but this
    // list must stay in the constructor's parameter order.
    return new InviteScanPresenter(
        flowNavigator,
        context,
        errorHandler,
        analyticsTracker);
  }
}
