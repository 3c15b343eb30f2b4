/*
 * Produces a GroupsInteractor for Toothpick from a GroupsRepository and a SchedulersProvider
 * looked up in the requesting scope. Because getTargetScope returns its argument and every
 * annotation flag is false, the interactor lives in whichever scope requested it.
 */
package io.ralravio.data.group;

import io.ralravio.core.schedulers.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class GroupsInteractor__Factory implements Factory<GroupsInteractor> {
  @Override
  public GroupsInteractor createInstance(Scope scope) {
    Scope scope$ = getTargetScope(scope);
    // Without an explicit binding, this lookup can be served by GroupsRepository__Factory, which
    // in turn pulls the API client, mapper, local store and auth repository.
    GroupsRepository groupsRepository = scope$.getInstance(GroupsRepository.class);
    SchedulersProvider schedulersProvider = scope$.getInstance(SchedulersProvider.class);
    // The repository goes first and the schedulers second, matching the GroupsInteractor
    // constructor.
    return new GroupsInteractor(groupsRepository, schedulersProvider);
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
