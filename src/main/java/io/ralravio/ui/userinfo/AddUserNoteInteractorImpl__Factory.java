/*
 * Builds an AddUserNoteInteractorImpl with a UsersRepository resolved from the scope Toothpick
 * passes in. All flags are false, so each request gets a new, unscoped interactor.
 */
package io.ralravio.ui.userinfo;

import io.ralravio.core.data.user.repository.UsersRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class AddUserNoteInteractorImpl__Factory implements Factory<AddUserNoteInteractorImpl> {
  @Override
  public AddUserNoteInteractorImpl createInstance(Scope scope) {
    // The repository is looked up in the caller's scope or one of its parents.
    UsersRepository usersRepository = getTargetScope(scope).getInstance(UsersRepository.class);
    return new AddUserNoteInteractorImpl(usersRepository);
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // No provides-singleton flag, so no single shared instance is kept.
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
