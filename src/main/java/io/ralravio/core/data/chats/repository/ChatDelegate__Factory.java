/*
 * Assembles a ChatDelegate for Toothpick from eight dependencies taken from the requesting scope:
 * the two network APIs, the local chats store, three chat mappers, a resource manager and a
 * dispatchers provider. They are looked up one after another and handed to the constructor in that
 * same order. None of the annotation flags is set, so the delegate is not cached as a singleton.
 */
package io.ralravio.core.data.chats.repository;

import io.ralravio.core.data.chats.mapper.ChatEntityToDomainMapper;
import io.ralravio.core.data.chats.mapper.ChatResponseMapper;
import io.ralravio.core.data.chats.mapper.ChatResponseToEntityMapper;
import io.ralravio.core.network.RalravioApi;
import io.ralravio.core.network.chat.ChatApi;
import io.ralravio.core.storage.database.ChatsLocalRepository;
import io.ralravio.core.system.resources.ResourceManager;
import io.ralravio.coroutines.DispatchersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatDelegate__Factory implements Factory<ChatDelegate> {
  @Override
  public ChatDelegate createInstance(Scope scope) {
    Scope currentScope = getTargetScope(scope);
    RalravioApi ralravioApi = currentScope.getInstance(RalravioApi.class);
    ChatApi chatApi = currentScope.getInstance(ChatApi.class);
    ChatsLocalRepository localRepository = currentScope.getInstance(ChatsLocalRepository.class);
    // The three mapper lookups run through their own factories, none of which is a singleton. Each
    // delegate therefore receives mapper instances of its own, separate from those given to
    // ChatsRepository, unless the scope binds them as shared.
    ChatResponseToEntityMapper mapperToEntity = currentScope.getInstance(ChatResponseToEntityMapper.class);
    ChatResponseMapper responseMapper = currentScope.getInstance(ChatResponseMapper.class);
    ChatEntityToDomainMapper mapperToDomain = currentScope.getInstance(ChatEntityToDomainMapper.class);
    ResourceManager resourceManager = currentScope.getInstance(ResourceManager.class);
    DispatchersProvider dispatchersProvider = currentScope.getInstance(DispatchersProvider.class);
    ChatDelegate chatDelegate = new ChatDelegate(ralravioApi, chatApi, localRepository, mapperToEntity, responseMapper, mapperToDomain, resourceManager, dispatchersProvider
    );
    return chatDelegate;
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
