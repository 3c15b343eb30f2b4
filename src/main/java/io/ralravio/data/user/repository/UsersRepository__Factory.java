/*
 * Builds a UsersRepository from seven dependencies resolved in the scope passed to createInstance:
 * the network API, three user mappers, the local users store, the current-user holder and the
 * database. Each one is fetched through getTargetScope, which returns the caller's scope
 * unchanged, and then handed to the constructor in a fixed order. Every flag method returns false,
 * so each call makes a new repository.
 */
package io.ralravio.data.user.repository;

import io.ralravio.core.network.RalravioApi;
import io.ralravio.core.storage.AppDatabase;
import io.ralravio.core.storage.database.UsersLocalRepository;
import io.ralravio.data.user.mapper.RalravioUserEntityToDomainMapper;
import io.ralravio.data.user.mapper.RalravioUserMapper;
import io.ralravio.data.user.mapper.RalravioUserReponseToEntityMapper;
import io.ralravio.data.user.model.CurrentUserHolder;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class UsersRepository__Factory implements Factory<UsersRepository> {
  @Override
  public UsersRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    RalravioApi ralravioApi = targetScope.getInstance(RalravioApi.class);
    // RalravioUserMapper and RalravioUserEntityToDomainMapper each need a UrlRepository, which
    // their own factories resolve from this same scope.
    RalravioUserMapper ralravioUserMapper = targetScope.getInstance(RalravioUserMapper.class);
    RalravioUserReponseToEntityMapper ralravioUserReponseToEntityMapper = targetScope.getInstance(RalravioUserReponseToEntityMapper.class);
    RalravioUserEntityToDomainMapper ralravioUserEntityToDomainMapper = targetScope.getInstance(RalravioUserEntityToDomainMapper.class);
    UsersLocalRepository usersLocalRepository = targetScope.getInstance(UsersLocalRepository.class);
    CurrentUserHolder currentUserHolder = targetScope.getInstance(CurrentUserHolder.class);
    AppDatabase appDatabase = targetScope.getInstance(AppDatabase.class);
    // Arguments go in the constructor's parameter order. Each has a distinct type, so passing two
    // of them in the wrong order would not compile.
    return new UsersRepository(
        ralravioApi,
        ralravioUserMapper,
        ralravioUserReponseToEntityMapper,
        ralravioUserEntityToDomainMapper,
        usersLocalRepository,
        currentUserHolder,
        appDatabase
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
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
