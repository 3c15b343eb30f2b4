/*
 * Builds ChatsRepository for Toothpick from thirteen collaborators resolved out of the requesting
 * scope: the network APIs, the local chats store, the notification, user and post repositories,
 * Gson, three chat mappers, a schedulers provider, a ChatDelegate and an error mapper. Every
 * lookup finishes before the constructor runs, so if resolving any one of them throws, no
 * repository is built. All annotation flags are false.
 */
package io.ralravio.core.data.chats.repository;

import com.google.gson.Gson;

import io.ralravio.core.data.chats.mapper.ChatEntityToDomainMapper;
import io.ralravio.core.data.chats.mapper.ChatResponseMapper;
import io.ralravio.core.data.chats.mapper.ChatResponseToEntityMapper;
import io.ralravio.core.data.notification.NotificationsRepository;
import io.ralravio.core.data.post.repository.PostsRepository;
import io.ralravio.core.data.user.repository.UsersRepository;
import io.ralravio.core.network.RalravioApi;
import io.ralravio.core.network.chat.ChatApi;
import io.ralravio.core.network.mapper.DefaultErrorMapper;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.database.ChatsLocalRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatsRepository__Factory implements Factory<ChatsRepository> {
  @Override
  public ChatsRepository createInstance(Scope scope) {
    Scope currentScope = getTargetScope(scope);
    RalravioApi ralravioApi = currentScope.getInstance(RalravioApi.class);
    ChatApi chatApi = currentScope.getInstance(ChatApi.class);
    ChatsLocalRepository localRepository = currentScope.getInstance(ChatsLocalRepository.class);
    NotificationsRepository notificationsRepository = currentScope.getInstance(NotificationsRepository.class);
    UsersRepository usersRepository = currentScope.getInstance(UsersRepository.class);
    PostsRepository postsRepository = currentScope.getInstance(PostsRepository.class);
    Gson gson = currentScope.getInstance(Gson.class);
    ChatResponseToEntityMapper mapperToEntity = currentScope.getInstance(ChatResponseToEntityMapper.class);
    // The local names differ from the type names: ChatResponseMapper is held as mapperToDomain and
    // ChatEntityToDomainMapper as mapperDbToDomain, and each is passed in that position.
    ChatResponseMapper mapperToDomain = currentScope.getInstance(ChatResponseMapper.class);
    ChatEntityToDomainMapper mapperDbToDomain = currentScope.getInstance(ChatEntityToDomainMapper.class);
    SchedulersProvider schedulersProvider = currentScope.getInstance(SchedulersProvider.class);
    // Resolving ChatDelegate runs its own factory, which looks up the APIs, local store and
    // mappers a second time. Those factories set no singleton flags, so the delegate's mappers are
    // separate objects from the ones passed here unless the scope binds them as shared.
    ChatDelegate delegate = currentScope.getInstance(ChatDelegate.class);
    DefaultErrorMapper errorMapper = currentScope.getInstance(DefaultErrorMapper.class);
    return new ChatsRepository(ralravioApi, chatApi, localRepository, notificationsRepository, usersRepository, postsRepository, gson, mapperToEntity, mapperToDomain, mapperDbToDomain, schedulersProvider, delegate, errorMapper);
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
