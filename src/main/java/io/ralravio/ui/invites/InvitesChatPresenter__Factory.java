/*
 * Produces InvitesChatPresenter for Toothpick by resolving eight dependencies from the requesting
 * scope, covering data repositories, navigation, error handling and analytics, and passing them to
 * the constructor. The factory holds no state, so one factory instance can serve any number of
 * requests.
 */
package io.ralravio.ui.invites;

import io.ralravio.ui.global.ErrorHandler;
import io.ralravio.utils.CompleteManager;

import settings.InviteSettings;

import toothpick.Factory;
import toothpick.Scope;

public final class InvitesChatPresenter__Factory implements Factory<InvitesChatPresenter> {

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

  /**
   * Each call resolves every dependency again from the scope; the factory keeps nothing between
   * calls.
   */
  @Override
   public InvitesChatPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.data.contacts.ContactsRepository contactsRepository = targetScope.getInstance(io.ralravio.data.contacts.ContactsRepository.class);
    io.ralravio.data.user.repository.UsersRepository usersRepository = targetScope.getInstance(io.ralravio.data.user.repository.UsersRepository.class);
    InviteSettings inviteSettings = targetScope.getInstance(InviteSettings.class);
    io.ralravio.core.navigation.flow.FlowNavigator flowNavigator = targetScope.getInstance(io.ralravio.core.navigation.flow.FlowNavigator.class);
    CompleteManager completeManager = targetScope.getInstance(CompleteManager.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    // ChatNavigator has no import, so by Java's rules the name refers to the type in this same
    // package.
    ChatNavigator chatNavigator = targetScope.getInstance(ChatNavigator.class);
    analytics.AnalyticsTracker analyticsTracker = targetScope.getInstance(analytics.AnalyticsTracker.class);
    // The arguments go in constructor order, with the contacts and users repositories first and
    // the analytics tracker last; the lookups above already follow that order.
    return new InvitesChatPresenter(
        contactsRepository,
        usersRepository,
        inviteSettings,
        flowNavigator,
        completeManager,
        errorHandler,
        chatNavigator,
        analyticsTracker);
  }
}
