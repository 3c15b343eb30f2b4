/*
 * Builds a GroupsRepository for Toothpick from the RalravioApi client, a group mapper, the local
 * groups store, schedulers and the AuthRepository, each fetched by class from the requesting
 * scope. GroupsInteractor__Factory requests GroupsRepository by class, so this factory can serve
 * that request when no binding overrides it.
 */
package io.ralravio.data.group;

import io.ralravio.core.network.RalravioApi;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.database.GroupsLocalRepository;
import io.ralravio.data.auth.repository.AuthRepository;
import io.ralravio.data.mappers.GroupMapper;

import toothpick.Factory;
import toothpick.Scope;

public final class GroupsRepository__Factory implements Factory<GroupsRepository> {
  @Override
  public GroupsRepository createInstance(Scope scope) {
    // All five lookups run against this one scope value, which is the caller's own scope.
    Scope scope$ = getTargetScope(scope);
    RalravioApi ralravioApi = scope$.getInstance(RalravioApi.class);
    GroupMapper groupMapper = scope$.getInstance(GroupMapper.class);
    GroupsLocalRepository localRepository = scope$.getInstance(GroupsLocalRepository.class);
    SchedulersProvider schedulersProvider = scope$.getInstance(SchedulersProvider.class);
    // AuthRepository must also be resolvable in this scope; if its lookup throws, the groups
    // repository is not built.
    AuthRepository authRepository = scope$.getInstance(AuthRepository.class);
    // The argument order must match the GroupsRepository constructor exactly.
    return new GroupsRepository(ralravioApi, groupMapper, localRepository, schedulersProvider, authRepository);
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
