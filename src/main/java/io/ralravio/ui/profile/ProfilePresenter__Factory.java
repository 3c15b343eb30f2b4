/*
 * Supplies ProfilePresenter to Toothpick by resolving eleven collaborators from the requesting
 * scope, from the auth, users and profile interactors to presence tracking, resources, URL
 * configuration and analytics, and passing them to the constructor. getTargetScope returns its
 * argument and every annotation flag is false, so the presenter is built in the caller's scope and
 * the framework does not cache it.
 */
package io.ralravio.ui.profile;

import settings.InviteSettings;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfilePresenter__Factory implements Factory<ProfilePresenter> {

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
   public ProfilePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.data.interactor.auth.AuthInteractor authInteractor = targetScope.getInstance(io.ralravio.data.interactor.auth.AuthInteractor.class);
    io.ralravio.data.interactor.users.UsersInteractor usersInteractor = targetScope.getInstance(io.ralravio.data.interactor.users.UsersInteractor.class);
    // This is the same io.ralravio.data.legacy ProfileInteractor type that
    // SetCustomStatusPresenter__Factory resolves, so both presenters get whatever the scope
    // supplies for that type.
    io.ralravio.data.legacy.ProfileInteractor profileInteractor = targetScope.getInstance(io.ralravio.data.legacy.ProfileInteractor.class);
    io.ralravio.ui.global.ErrorHandler errorHandler = targetScope.getInstance(io.ralravio.ui.global.ErrorHandler.class);
    io.ralravio.core.navigation.flow.FlowNavigator flowNavigator = targetScope.getInstance(io.ralravio.core.navigation.flow.FlowNavigator.class);
    InviteSettings inviteSettings = targetScope.getInstance(InviteSettings.class);
    io.ralravio.core.system.resources.ResourceManager resourceManager = targetScope.getInstance(io.ralravio.core.system.resources.ResourceManager.class);
    io.ralravio.data.presence.PresenceTracker presenceTracker = targetScope.getInstance(io.ralravio.data.presence.PresenceTracker.class);
    user.CurrentUserHolder currentUserHolder = targetScope.getInstance(user.CurrentUserHolder.class);
    io.ralravio.data.url.UrlConfig urlConfig = targetScope.getInstance(io.ralravio.data.url.UrlConfig.class);
    analytics.AnalyticsTracker analyticsTracker = targetScope.getInstance(analytics.AnalyticsTracker.class);
    // The eleven arguments follow the lookup order above, which is also the constructor's
    // parameter order, so adding a dependency means keeping both lists in step.
    return new ProfilePresenter(
        authInteractor,
        usersInteractor,
        profileInteractor,
        errorHandler,
        flowNavigator,
        inviteSettings,
        resourceManager,
        presenceTracker,
        currentUserHolder,
        urlConfig,
        analyticsTracker);
  }
}
