/*
 * Creates a CompleteManager for Toothpick from the users, groups and organizations repositories
 * held by the given scope. The annotation methods all answer false and the target scope is the
 * incoming one, so the factory adds no scope, singleton or release behavior.
 */
package io.ralravio.utils;

import io.ralravio.core.data.group.GroupsRepository;
import io.ralravio.core.data.organization.OrgsRepository;
import io.ralravio.core.data.user.repository.UsersRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class CompleteManager__Factory implements Factory<CompleteManager> {
  @Override
  public CompleteManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UsersRepository usersRepository = targetScope.getInstance(UsersRepository.class);
    GroupsRepository groupsRepository = targetScope.getInstance(GroupsRepository.class);
    OrgsRepository orgsRepository = targetScope.getInstance(OrgsRepository.class);
    // The arguments follow the constructor's order, so this line has to change with it if
    // CompleteManager's parameters are reordered or added.
    return new CompleteManager(usersRepository, groupsRepository, orgsRepository);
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
