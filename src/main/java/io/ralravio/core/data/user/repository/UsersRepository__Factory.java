/*
 * Toothpick factory that connects UsersRepository to the network API, three user mappers, the
 * local users store, the current-user holder and the app database. createInstance resolves all
 * seven from the scope returned by getTargetScope, which is the scope passed in, and only then
 * calls the constructor. Each flag method returns false, so no scope, singleton or releasable
 * annotation is reported for the repository.
 */
package io.ralravio.core.data.user.repository;

import io.ralravio.core.data.user.mapper.RalravioUserEntityToDomainMapper;
import io.ralravio.core.data.user.mapper.RalravioUserMapper;
import io.ralravio.core.data.user.mapper.RalravioUserReponseToEntityMapper;
import io.ralravio.core.network.RalravioApi;
import io.ralravio.core.storage.AppDatabase;
import io.ralravio.core.storage.CurrentUserHolder;
import io.ralravio.core.storage.database.UsersLocalRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class UsersRepository__Factory implements Factory<UsersRepository> {
  @Override
  public UsersRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each lookup is by type alone, and none uses a name qualifier.
    RalravioApi ralravioApi = targetScope.getInstance(RalravioApi.class);
    // Three separate mapper types are requested, one for each conversion the repository receives.
    RalravioUserMapper ralravioUserMapper = targetScope.getInstance(RalravioUserMapper.class);
    RalravioUserReponseToEntityMapper responseToEntityMapper = targetScope.getInstance(RalravioUserReponseToEntityMapper.class);
    RalravioUserEntityToDomainMapper entityToDomainMapper = targetScope.getInstance(RalravioUserEntityToDomainMapper.class);
    UsersLocalRepository usersDatabase = targetScope.getInstance(UsersLocalRepository.class);
    CurrentUserHolder userHolder = targetScope.getInstance(CurrentUserHolder.class);
    AppDatabase appDatabase = targetScope.getInstance(AppDatabase.class);
    // Every dependency is fetched before this call, so a failed lookup stops creation before any
    // repository object exists. Arguments follow the constructor's declared order.
    UsersRepository usersRepository = new UsersRepository(ralravioApi, ralravioUserMapper, responseToEntityMapper, entityToDomainMapper, usersDatabase, userHolder, appDatabase);
    return usersRepository;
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
  public boolean hasProvidesSingletonAnnotation() {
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
