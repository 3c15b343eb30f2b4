/*
 * Creates a GroupsRepository by resolving four dependencies from the scope and handing them to the
 * constructor in the order they are fetched: the network API, a group mapper, local group storage
 * and a schedulers provider. Each call builds a new object. Because every flag returns false,
 * Toothpick keeps no singleton or scoped instance through this factory.
 */
package io.ralravio.core.data.group;

import io.ralravio.core.data.mappers.GroupMapper;
import io.ralravio.core.network.RalravioApi;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.database.GroupsLocalRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class GroupsRepository__Factory implements Factory<GroupsRepository> {
  @Override
  public GroupsRepository createInstance(Scope scope) {
    // getTargetScope returns the argument unchanged, so every lookup below runs against the
    // caller's scope and the scopes above it.
    Scope targetScope = getTargetScope(scope);
    RalravioApi component = (io.ralravio.core.network.RalravioApi) targetScope.getInstance(io.ralravio.core.network.RalravioApi.class);
    GroupMapper component1 = (io.ralravio.core.data.mappers.GroupMapper) targetScope.getInstance(io.ralravio.core.data.mappers.GroupMapper.class);
    GroupsLocalRepository component2 = (io.ralravio.core.storage.database.GroupsLocalRepository) targetScope.getInstance(io.ralravio.core.storage.database.GroupsLocalRepository.class);
    SchedulersProvider component3 = (io.ralravio.core.schedulers.SchedulersProvider) targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    // Arguments follow the constructor's parameter order. All four are resolved first, so a
    // missing binding stops creation before the repository is built.
    return new GroupsRepository(component
        , component1
        , component2
        , component3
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
