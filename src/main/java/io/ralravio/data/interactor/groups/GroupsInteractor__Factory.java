/*
 * Lets Toothpick create GroupsInteractor objects, wiring in a GroupsRepository and a
 * SchedulersProvider resolved from the scope given to createInstance. The scope comes back
 * unchanged from getTargetScope, and each annotation query returns false.
 */
package io.ralravio.data.interactor.groups;

import toothpick.Factory;
import toothpick.Scope;

public final class GroupsInteractor__Factory implements Factory<GroupsInteractor> {
  @Override
  public GroupsInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both dependencies come from the caller's scope, in constructor order: repository first, then
    // the schedulers.
    io.ralravio.data.group.GroupsRepository param0 = targetScope.getInstance(io.ralravio.data.group.GroupsRepository.class);
    io.ralravio.core.schedulers.SchedulersProvider param1 = targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    return new GroupsInteractor(param0, param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // There is no redirect to a parent or named scope, so dependencies are looked up exactly where
    // the request arrives.
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
