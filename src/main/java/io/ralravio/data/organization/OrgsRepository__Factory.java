/*
 * Builds OrgsRepository for the Toothpick injector. createInstance resolves the network API, a
 * schedulers provider, local organization storage and an OrgMapper from the requesting scope, then
 * passes them to the constructor in that order. getTargetScope returns the given scope, and all
 * five flag methods return false. As a result, a new repository is made per call and none is tied
 * to one scope.
 */
package io.ralravio.data.organization;

import io.ralravio.core.network.RalravioApi;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.database.OrganizationLocalRepository;
import io.ralravio.data.mappers.OrgMapper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class OrgsRepository__Factory implements Factory<OrgsRepository> {
  @Override
  public OrgsRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    RalravioApi ralravioApiParam = targetScope.getInstance(io.ralravio.core.network.RalravioApi.class);
    SchedulersProvider mSchedulersParam = targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    OrganizationLocalRepository organizationLocalRepositoryParam = targetScope.getInstance(io.ralravio.core.storage.database.OrganizationLocalRepository.class);
    OrgMapper orgMapperParam = targetScope.getInstance(io.ralravio.data.mappers.OrgMapper.class);
    return new OrgsRepository(ralravioApiParam, mSchedulersParam, organizationLocalRepositoryParam, orgMapperParam);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * False here means the injector does not treat instances from this factory as releasable
   * singletons when a scope is released.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
