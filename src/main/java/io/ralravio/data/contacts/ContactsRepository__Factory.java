/*
 * Assembles a ContactsRepository for Toothpick from five collaborators found in the requesting
 * scope: schedulers, the users repository, the RalravioApi client, a roster metadata mapper and
 * the local roster store. Each one is fetched by its class key first, and then all are handed to
 * the constructor in that positional order.
 */
package io.ralravio.data.contacts;

import io.ralravio.core.network.RalravioApi;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.database.RosterLocalRepository;
import io.ralravio.data.mappers.RosterMetaMapper;
import io.ralravio.data.user.repository.UsersRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class ContactsRepository__Factory implements Factory<ContactsRepository> {
  @Override
  public ContactsRepository createInstance(Scope scope) {
    // The target scope is resolved once and reused, so every lookup runs against the same scope
    // the caller passed in.
    Scope scope$ = getTargetScope(scope);
    SchedulersProvider schedulersProvider = scope$.getInstance(SchedulersProvider.class);
    UsersRepository usersRepository = scope$.getInstance(UsersRepository.class);
    RalravioApi ralravioApi = scope$.getInstance(RalravioApi.class);
    RosterMetaMapper rosterMetaMapper = scope$.getInstance(RosterMetaMapper.class);
    RosterLocalRepository localRepository = scope$.getInstance(RosterLocalRepository.class);
    // Arguments follow the constructor's positional order; a new constructor parameter needs a
    // matching lookup above.
    return new ContactsRepository(schedulersProvider, usersRepository, ralravioApi, rosterMetaMapper, localRepository);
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
