/*
 * Constructs InviteAcceptancePresenter for Toothpick by resolving six collaborators from the
 * requesting scope and passing them to the constructor in the same order. The target scope is the
 * requesting scope itself, and the false annotation flags mean Toothpick keeps no singleton copy
 * of the presenter, so each request wires a presenter to whatever instances the scope holds for
 * those types.
 */
package io.ralravio.ui.invites;

import toothpick.Factory;
import toothpick.Scope;

public final class InviteAcceptancePresenter__Factory implements Factory<InviteAcceptancePresenter> {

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
   public InviteAcceptancePresenter createInstance(Scope scope) {
    // Every lookup below goes through targetScope, and getTargetScope returns its argument, so
    // these dependencies resolve in the caller's scope and its parents.
    Scope targetScope = getTargetScope(scope);
    io.ralravio.core.navigation.flow.FlowNavigator flowNavigator = targetScope.getInstance(io.ralravio.core.navigation.flow.FlowNavigator.class);
    SessionStore sessionStore = targetScope.getInstance(SessionStore.class);
    invitation.InvitationRepository invitationRepository = targetScope.getInstance(invitation.InvitationRepository.class);
    io.ralravio.data.contacts.ContactsRepository contactsRepository = targetScope.getInstance(io.ralravio.data.contacts.ContactsRepository.class);
    user.CurrentUserHolder currentUserHolder = targetScope.getInstance(user.CurrentUserHolder.class);
    analytics.AnalyticsTracker analyticsTracker = targetScope.getInstance(analytics.AnalyticsTracker.class);
    return new InviteAcceptancePresenter(
        flowNavigator,
        sessionStore,
        invitationRepository,
        contactsRepository,
        currentUserHolder,
        analyticsTracker);
  }
}
