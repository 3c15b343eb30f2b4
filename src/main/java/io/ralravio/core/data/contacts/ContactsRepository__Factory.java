/*
 * Assembles a ContactsRepository for Toothpick from seven dependencies taken from the requesting
 * scope: schedulers, the users repository, the network API, a roster meta mapper, the local roster
 * store and two invite mappers. When the scope holds no other binding for InviteMapper and
 * InviteAcceptInfoMapper, the factories beside this one build them, so resolving this repository
 * can cascade into those. Nothing is cached here, since all five flag methods return false.
 */
package io.ralravio.core.data.contacts;

import io.ralravio.core.data.contacts.mapper.InviteAcceptInfoMapper;
import io.ralravio.core.data.contacts.mapper.InviteMapper;
import io.ralravio.core.data.mappers.RosterMetaMapper;
import io.ralravio.core.data.user.repository.UsersRepository;
import io.ralravio.core.network.RalravioApi;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.database.RosterLocalRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class ContactsRepository__Factory implements Factory<ContactsRepository> {
  @Override
  @SuppressWarnings("unchecked")
  public ContactsRepository createInstance(Scope scope) {
    // Each dependency is looked up in the scope Toothpick passed in; if any one is missing from it
    // and its parents, getInstance throws before the constructor runs.
    Scope targetScope = getTargetScope(scope);
    SchedulersProvider schedulersProvider = targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    UsersRepository usersRepository = targetScope.getInstance(io.ralravio.core.data.user.repository.UsersRepository.class);
    RalravioApi ralravioApi = targetScope.getInstance(io.ralravio.core.network.RalravioApi.class);
    RosterMetaMapper rosterMetaMapper = targetScope.getInstance(io.ralravio.core.data.mappers.RosterMetaMapper.class);
    RosterLocalRepository mLocalRepository = targetScope.getInstance(io.ralravio.core.storage.database.RosterLocalRepository.class);
    InviteMapper inviteMapper = targetScope.getInstance(io.ralravio.core.data.contacts.mapper.InviteMapper.class);
    InviteAcceptInfoMapper inviteAcceptInfoMapper = targetScope.getInstance(io.ralravio.core.data.contacts.mapper.InviteAcceptInfoMapper.class);
    return new ContactsRepository(schedulersProvider, usersRepository, ralravioApi, rosterMetaMapper, mLocalRepository, inviteMapper, inviteAcceptInfoMapper);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
