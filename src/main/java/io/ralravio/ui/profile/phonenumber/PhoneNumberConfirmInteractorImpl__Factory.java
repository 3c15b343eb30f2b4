/*
 * Builds a PhoneNumberConfirmInteractorImpl for the Toothpick dependency injector. Its single
 * ProfileRepository dependency is pulled from the scope that makes the request.
 */
package io.ralravio.ui.profile.phonenumber;

import io.ralravio.core.data.profile.repository.ProfileRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes","unchecked"})
public final class PhoneNumberConfirmInteractorImpl__Factory implements Factory<PhoneNumberConfirmInteractorImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public PhoneNumberConfirmInteractorImpl createInstance(Scope scope) {
    // The scope is used unchanged, so the repository is resolved from whatever scope the request
    // came through.
    Scope targetScope = getTargetScope(scope);
    ProfileRepository repository = (ProfileRepository)targetScope.getInstance(ProfileRepository.class);
    return new PhoneNumberConfirmInteractorImpl(repository
    );
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // Every annotation query answers false, so Toothpick keeps no cached or releasable copy and
    // each request builds a new interactor.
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
