/*
 * Builds ChatsRepository by resolving thirteen collaborators from the requesting scope. They are
 * the network APIs, the local chat store, the notification, user, post and auth repositories,
 * Gson, the three chat mappers, schedulers and a ChatDelegate. The repository keeps its own mapper
 * instances alongside the delegate, which gets separate mappers from its own factory.
 */
package io.ralravio.data.chats.repository;

import com.google.gson.Gson;

import io.ralravio.core.network.RalravioApi;
import io.ralravio.core.network.entity.ChatApi;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.database.ChatsLocalRepository;
import io.ralravio.data.chats.mapper.ChatEntityToDomainMapper;
import io.ralravio.data.chats.mapper.ChatResponseMapper;
import io.ralravio.data.chats.mapper.ChatResponseToEntityMapper;
import io.ralravio.data.notification.NotificationsRepository;
import io.ralravio.data.post.repository.PostsRepository;
import io.ralravio.data.user.repository.UsersRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatsRepository__Factory implements Factory<ChatsRepository> {
  @Override
  public ChatsRepository createInstance(Scope scope) {
    // Returns the given scope itself, so everything below is looked up there first and then in
    // parent scopes.
    Scope targetScope = getTargetScope(scope);
    RalravioApi ralravioApi = targetScope.getInstance(io.ralravio.core.network.RalravioApi.class);
    ChatApi chatsApi = targetScope.getInstance(io.ralravio.core.network.entity.ChatApi.class);
    ChatsLocalRepository localDataSource = targetScope.getInstance(io.ralravio.core.storage.database.ChatsLocalRepository.class);
    NotificationsRepository notificationsRepository = targetScope.getInstance(io.ralravio.data.notification.NotificationsRepository.class);
    UsersRepository userRepository = targetScope.getInstance(io.ralravio.data.user.repository.UsersRepository.class);
    PostsRepository postsRepository = targetScope.getInstance(io.ralravio.data.post.repository.PostsRepository.class);
    Gson gson = targetScope.getInstance(com.google.gson.Gson.class);
    // The factories for these mappers do not cache. They are therefore different objects from the
    // mappers inside the ChatDelegate resolved below, even though both sets come from the same
    // scope.
    ChatResponseToEntityMapper responseToEntityMapper = targetScope.getInstance(io.ralravio.data.chats.mapper.ChatResponseToEntityMapper.class);
    ChatResponseMapper responseMapper = targetScope.getInstance(io.ralravio.data.chats.mapper.ChatResponseMapper.class);
    ChatEntityToDomainMapper entityToDomainMapper = targetScope.getInstance(io.ralravio.data.chats.mapper.ChatEntityToDomainMapper.class);
    SchedulersProvider schedulers = targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    // Resolving ChatDelegate runs ChatDelegate__Factory, which repeats the lookups of RalravioApi,
    // ChatsLocalRepository, the mappers and CurrentUserHolder in this scope.
    ChatDelegate chatDelegate = targetScope.getInstance(io.ralravio.data.chats.repository.ChatDelegate.class);
    io.ralravio.data.auth.repository.AuthRepository authRepository = targetScope.getInstance(io.ralravio.data.auth.repository.AuthRepository.class);
    // The constructor takes thirteen positional arguments. When adding or removing a dependency,
    // keep them in the constructor's parameter order and add the matching lookup above.
    return new ChatsRepository(ralravioApi, chatsApi, localDataSource, notificationsRepository, userRepository, postsRepository, gson, responseToEntityMapper, responseMapper, entityToDomainMapper, schedulers, chatDelegate, authRepository);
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
    // Like the factories of its dependencies, this one caches nothing, so each injection of
    // ChatsRepository rebuilds the repository and a new ChatDelegate.
    return false;
  }
}
