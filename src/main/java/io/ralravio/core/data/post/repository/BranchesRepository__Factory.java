/*
 * Toothpick factory that builds a BranchesRepository by resolving its seven constructor
 * dependencies from the scope passed to createInstance and handing them to the constructor in
 * order. getTargetScope returns the given scope unchanged, so every lookup runs against the
 * caller's scope rather than one chosen by the factory. All five annotation flags report false, so
 * Toothpick gets no scope, singleton or releasable marking for this class.
 */
package io.ralravio.core.data.post.repository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked.all")
public final class BranchesRepository__Factory implements Factory<BranchesRepository> {

  @Override
  public BranchesRepository createInstance(Scope scope) {
    // The target scope is resolved once and reused, which keeps all seven lookups in the same
    // scope; here that scope is simply the argument.
    Scope targetScope = getTargetScope(scope);
    io.ralravio.core.data.chats.repository.ChatDelegate param1 = (io.ralravio.core.data.chats.repository.ChatDelegate) targetScope.getInstance(io.ralravio.core.data.chats.repository.ChatDelegate.class);
    io.ralravio.core.data.chats.repository.ChatsRepository param2 = (io.ralravio.core.data.chats.repository.ChatsRepository) targetScope.getInstance(io.ralravio.core.data.chats.repository.ChatsRepository.class);
    io.ralravio.core.data.post.repository.PostsRepository param3 = (io.ralravio.core.data.post.repository.PostsRepository) targetScope.getInstance(io.ralravio.core.data.post.repository.PostsRepository.class);
    io.ralravio.core.data.url.UrlRepository param4 = (io.ralravio.core.data.url.UrlRepository) targetScope.getInstance(io.ralravio.core.data.url.UrlRepository.class);
    io.ralravio.core.storage.database.ChatsLocalRepository param5 = (io.ralravio.core.storage.database.ChatsLocalRepository) targetScope.getInstance(io.ralravio.core.storage.database.ChatsLocalRepository.class);
    io.ralravio.core.data.chats.mapper.ChatEntityToDomainMapper param6 = (io.ralravio.core.data.chats.mapper.ChatEntityToDomainMapper) targetScope.getInstance(io.ralravio.core.data.chats.mapper.ChatEntityToDomainMapper.class);
    io.ralravio.coroutines.DispatchersProvider param7 = (io.ralravio.coroutines.DispatchersProvider) targetScope.getInstance(io.ralravio.coroutines.DispatchersProvider.class);
    // Arguments are positional, so param1 to param7 must stay in the constructor's declared order,
    // and a lookup that throws stops the method before this line.
    return new BranchesRepository(param1, param2, param3, param4, param5, param6, param7);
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
}
