/*
 * Builds SetCustomStatusInteractorImpl objects for Toothpick. Each one is wired to the
 * organisations, presence and profile repositories and the current-user holder taken from the
 * given scope.
 */
package io.ralravio.ui.profile.setstatus;

import io.ralravio.core.data.organization.OrgsRepository;
import io.ralravio.core.data.presence.PresenceRepository;
import io.ralravio.core.data.profile.repository.ProfileRepository;
import io.ralravio.core.storage.CurrentUserHolder;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes","unchecked"})
public final class SetCustomStatusInteractorImpl__Factory implements Factory<SetCustomStatusInteractorImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public SetCustomStatusInteractorImpl createInstance(Scope scope) {
    // The target scope is the incoming scope itself, so these dependencies come from wherever the
    // request was made.
    Scope targetScope = getTargetScope(scope);
    // All four lookups finish before construction, and a failed one stops creation.
    OrgsRepository orgsRepository = (OrgsRepository)targetScope.getInstance(OrgsRepository.class);
    PresenceRepository presenceRepository = (PresenceRepository)targetScope.getInstance(PresenceRepository.class);
    CurrentUserHolder holder = (CurrentUserHolder)targetScope.getInstance(CurrentUserHolder.class);
    ProfileRepository repository = (ProfileRepository)targetScope.getInstance(ProfileRepository.class);
    // Constructor arguments go in this order: orgs repository, presence repository, holder, then
    // profile repository.
    return new SetCustomStatusInteractorImpl(orgsRepository
    , presenceRepository
    , holder
    , repository
    );
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // False for every annotation query means no caching, so every request builds another
    // interactor.
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
