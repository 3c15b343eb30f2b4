/*
 * Builds ProfileInactivePresenter for Toothpick by resolving eight constructor arguments from the
 * requesting scope, among them an AuthInteractor, InviteSettings, a UrlConfig and an
 * AnalyticsTracker, and passing them by position. Like the other factories here, it declares no
 * scope or singleton behaviour, so creation stays in the caller's scope.
 */
package io.ralravio.ui.profile;

import settings.InviteSettings;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfileInactivePresenter__Factory implements Factory<ProfileInactivePresenter> {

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
   public ProfileInactivePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.data.interactor.auth.AuthInteractor authInteractor = targetScope.getInstance(io.ralravio.data.interactor.auth.AuthInteractor.class);
    user.CurrentUserHolder currentUserHolder = targetScope.getInstance(user.CurrentUserHolder.class);
    io.ralravio.ui.global.ErrorHandler errorHandler = targetScope.getInstance(io.ralravio.ui.global.ErrorHandler.class);
    io.ralravio.core.navigation.flow.FlowNavigator flowNavigator = targetScope.getInstance(io.ralravio.core.navigation.flow.FlowNavigator.class);
    InviteSettings inviteSettings = targetScope.getInstance(InviteSettings.class);
    // CurrentUserHolder is looked up a second time here and passed as the sixth argument, while
    // the first lookup fills the second parameter; both come from the same scope and the same
    // type.
    user.CurrentUserHolder currentUserHolder2 = targetScope.getInstance(user.CurrentUserHolder.class);
    io.ralravio.data.url.UrlConfig urlConfig = targetScope.getInstance(io.ralravio.data.url.UrlConfig.class);
    analytics.AnalyticsTracker analyticsTracker = targetScope.getInstance(analytics.AnalyticsTracker.class);
    // Order matters here, because the two holders share a type and swapping them would still
    // compile.
    return new ProfileInactivePresenter(
        authInteractor,
        currentUserHolder,
        errorHandler,
        flowNavigator,
        inviteSettings,
        currentUserHolder2,
        urlConfig,
        analyticsTracker);
  }
}
