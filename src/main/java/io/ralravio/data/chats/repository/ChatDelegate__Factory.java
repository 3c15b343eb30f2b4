/*
 * Assembles a ChatDelegate from the remote API, the local chats store, three chat mappers, the
 * current user holder and a resource manager, all resolved from the requesting scope. The delegate
 * is not cached. CallsRepository, ChatsInteractorLegacy and ChatsRepository therefore each end up
 * holding their own delegate when built through these factories.
 */
package io.ralravio.data.chats.repository;

import io.ralravio.core.network.RalravioApi;
import io.ralravio.core.storage.database.ChatsLocalRepository;
import io.ralravio.core.system.resources.ResourceManager;
import io.ralravio.data.chats.mapper.ChatEntityToDomainMapper;
import io.ralravio.data.chats.mapper.ChatResponseMapper;
import io.ralravio.data.chats.mapper.ChatResponseToEntityMapper;
import io.ralravio.data.user.model.CurrentUserHolder;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatDelegate__Factory implements Factory<ChatDelegate> {
  @Override
  public ChatDelegate createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    RalravioApi ralravioApi = targetScope.getInstance(io.ralravio.core.network.RalravioApi.class);
    ChatsLocalRepository localDataSource = targetScope.getInstance(io.ralravio.core.storage.database.ChatsLocalRepository.class);
    // Each of the three mapper lookups builds a fresh mapper, since none of their factories
    // caches. ChatResponseToEntityMapper and ChatResponseMapper in turn resolve CurrentUserHolder
    // from this same scope.
    ChatResponseToEntityMapper entityMapper = targetScope.getInstance(io.ralravio.data.chats.mapper.ChatResponseToEntityMapper.class);
    ChatResponseMapper responseMapper = targetScope.getInstance(io.ralravio.data.chats.mapper.ChatResponseMapper.class);
    ChatEntityToDomainMapper entityToDomainMapper = targetScope.getInstance(io.ralravio.data.chats.mapper.ChatEntityToDomainMapper.class);
    CurrentUserHolder currentUserHolder = targetScope.getInstance(io.ralravio.data.user.model.CurrentUserHolder.class);
    ResourceManager resourceManager = targetScope.getInstance(io.ralravio.core.system.resources.ResourceManager.class);
    // Positional arguments must keep the constructor's parameter order, and each new dependency
    // needs a matching lookup above.
    return new ChatDelegate(ralravioApi, localDataSource, entityMapper, responseMapper, entityToDomainMapper, currentUserHolder, resourceManager);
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
    // No flags are set, so every injection point asking for ChatDelegate triggers this whole chain
    // of lookups again.
    return false;
  }
}
