/*
 * Builds a StatusesInteractorImpl for Toothpick from the presence repository, the current-user
 * holder and an OrgStatusesDelegate, all taken from the scope passed to createInstance. Every flag
 * method returns false, so the container neither scopes nor releases the interactor.
 */
package io.ralravio.ui.profile.statuses;

import io.ralravio.core.data.presence.PresenceRepository;
import io.ralravio.core.storage.CurrentUserHolder;

import toothpick.Factory;
import toothpick.Scope;

public final class StatusesInteractorImpl__Factory implements Factory<StatusesInteractorImpl> {
  @Override
  public StatusesInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PresenceRepository presenceRepository = targetScope.getInstance(PresenceRepository.class);
    CurrentUserHolder currentUserHolder = targetScope.getInstance(CurrentUserHolder.class);
    // The delegate is looked up by its concrete class, which OrgStatusesDelegate__Factory builds.
    // This lookup therefore triggers a second construction that pulls in seven more dependencies.
    OrgStatusesDelegate delegate = targetScope.getInstance(OrgStatusesDelegate.class);
    return new StatusesInteractorImpl(presenceRepository, currentUserHolder, delegate);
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
  public boolean hasScopeAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
