/*
 * Supplies UsersInteractor instances to Toothpick, fetching a UsersRepository and the AppDatabase
 * from the requesting scope and passing them positionally to the constructor.
 */
package io.ralravio.data.interactor.users;

import io.ralravio.core.storage.AppDatabase;
import io.ralravio.data.user.repository.UsersRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class UsersInteractor__Factory implements Factory<UsersInteractor> {
  @Override
  public UsersInteractor createInstance(Scope scope) {
    // Lookups go to whatever scope getTargetScope yields, which here is the incoming scope itself.
    Scope targetScope = getTargetScope(scope);
    UsersRepository usersRepository = targetScope.getInstance(UsersRepository.class);
    AppDatabase db = targetScope.getInstance(AppDatabase.class);
    // The arguments must follow the constructor's parameter order: repository first, database
    // second.
    return new UsersInteractor(
        usersRepository,
        db
    );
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
  public boolean hasSingletonAnnotation() {
    return false;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
