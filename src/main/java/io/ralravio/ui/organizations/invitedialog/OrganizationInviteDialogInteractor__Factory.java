/*
 * Builds an OrganizationInviteDialogInteractor for Toothpick from four repositories looked up in
 * the scope that asks for it. createInstance first passes that scope through getTargetScope, which
 * hands it straight back, and then makes one getInstance call per constructor argument. Every flag
 * method returns false, so no scope, singleton or releasable annotation is reported for this type.
 */
package io.ralravio.ui.organizations.invitedialog;

import io.ralravio.core.data.organization.OrgsRepository;
import io.ralravio.core.data.profile.repository.ProfileRepository;
import io.ralravio.core.data.url.UrlRepository;
import io.ralravio.core.data.user.repository.UsersRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class OrganizationInviteDialogInteractor__Factory implements Factory<OrganizationInviteDialogInteractor> {
  @Override
  public OrganizationInviteDialogInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);

    // All four lookups finish before the constructor runs, because Java evaluates arguments first.
    // A missing binding therefore fails here and no half-built interactor is returned.
    return new OrganizationInviteDialogInteractor(
      targetScope.getInstance(OrgsRepository.class),
      targetScope.getInstance(UsersRepository.class),
      targetScope.getInstance(UrlRepository.class),
      targetScope.getInstance(ProfileRepository.class)
    );
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
