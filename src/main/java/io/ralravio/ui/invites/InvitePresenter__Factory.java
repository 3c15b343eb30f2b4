/*
 * Supplies InvitePresenter instances to Toothpick: createInstance resolves seven dependencies from
 * the requesting scope, including the Android Context and an InviteBundle, and hands them to the
 * constructor by position. No scoping or singleton behaviour is declared, so the scope passed in
 * is used unchanged.
 */
package io.ralravio.ui.invites;

import settings.InviteSettings;

import toothpick.Factory;
import toothpick.Scope;

public final class InvitePresenter__Factory implements Factory<InvitePresenter> {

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
   public InvitePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.core.navigation.flow.FlowNavigator flowNavigator = targetScope.getInstance(io.ralravio.core.navigation.flow.FlowNavigator.class);
    // The InviteBundle is taken from the scope like any other dependency, so the presenter
    // receives whatever bundle that scope provides at creation time.
    io.ralravio.ui.invites.details.InviteBundle inviteBundle = targetScope.getInstance(io.ralravio.ui.invites.details.InviteBundle.class);
    InviteSettings inviteSettings = targetScope.getInstance(InviteSettings.class);
    io.ralravio.data.contacts.ContactsRepository contactsRepository = targetScope.getInstance(io.ralravio.data.contacts.ContactsRepository.class);
    android.content.Context context = targetScope.getInstance(android.content.Context.class);
    analytics.AnalyticsTracker analyticsTracker = targetScope.getInstance(analytics.AnalyticsTracker.class);
    io.ralravio.data.clipboard.ClipboardRepository clipboardRepository = targetScope.getInstance(io.ralravio.data.clipboard.ClipboardRepository.class);
    // The arguments are positional and must follow the constructor's parameter order; the lookups
    // above already run in that order.
    return new InvitePresenter(
        flowNavigator,
        inviteBundle,
        inviteSettings,
        contactsRepository,
        context,
        analyticsTracker,
        clipboardRepository);
  }
}
