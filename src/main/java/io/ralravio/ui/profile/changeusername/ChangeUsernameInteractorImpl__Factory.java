/*
 * Makes a ChangeUsernameInteractorImpl for Toothpick, wrapping the ProfileRepository looked up in
 * the requesting scope.
 */
package io.ralravio.ui.profile.changeusername;

import io.ralravio.core.data.profile.repository.ProfileRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class ChangeUsernameInteractorImpl__Factory implements Factory<ChangeUsernameInteractorImpl> {

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public ChangeUsernameInteractorImpl createInstance(Scope scope) {
    // getTargetScope returns its argument, so the repository is resolved from the request's scope
    // chain. The false flags below mean no instance is cached and each request builds a new
    // interactor.
    Scope targetScope = getTargetScope(scope);
    ProfileRepository arg0 = targetScope.getInstance(ProfileRepository.class);
    return new ChangeUsernameInteractorImpl(arg0);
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
