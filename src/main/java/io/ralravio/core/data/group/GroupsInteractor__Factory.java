/*
 * Builds a GroupsInteractor for Toothpick by fetching its one GroupsRepository dependency from the
 * given scope and passing it to the constructor. Every flag method reports false, so the factory
 * asks for no scoped, singleton or releasable handling.
 */
package io.ralravio.core.data.group;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class GroupsInteractor__Factory implements Factory<GroupsInteractor> {
  @Override
  public GroupsInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This lookup runs against the scope the factory targets. If Toothpick cannot supply a
    // GroupsRepository, the call fails before any interactor exists.
    GroupsRepository component = (io.ralravio.core.data.group.GroupsRepository) targetScope.getInstance(io.ralravio.core.data.group.GroupsRepository.class);
    return new GroupsInteractor(component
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
