/*
 * Toothpick factory for PostsRepository. Nine dependencies are each fetched from the target scope
 * and passed on: the Android Context, the post API, local post storage, mappers, a schedulers
 * provider, the users repository and a string manager. Control runs top to bottom: getTargetScope
 * picks the scope, each getInstance resolves one type key, and then the constructor runs once.
 * Every flag method returns false, so no scope, singleton or releasable handling applies.
 */
package io.ralravio.core.data.post.repository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked.all")
public final class PostsRepository__Factory implements Factory<PostsRepository> {

  @Override
  public PostsRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Context is looked up by its class alone, with no name, so the unnamed Context binding
    // visible from this scope is the one injected.
    android.content.Context param1 = (android.content.Context) targetScope.getInstance(android.content.Context.class);
    io.ralravio.core.network.post.PostApi param2 = (io.ralravio.core.network.post.PostApi) targetScope.getInstance(io.ralravio.core.network.post.PostApi.class);
    io.ralravio.core.storage.database.PostsLocalRepository param3 = (io.ralravio.core.storage.database.PostsLocalRepository) targetScope.getInstance(io.ralravio.core.storage.database.PostsLocalRepository.class);
    io.ralravio.core.data.chats.repository.ChatDelegate param4 = (io.ralravio.core.data.chats.repository.ChatDelegate) targetScope.getInstance(io.ralravio.core.data.chats.repository.ChatDelegate.class);
    io.ralravio.core.data.post.mapper.PostMapper param5 = (io.ralravio.core.data.post.mapper.PostMapper) targetScope.getInstance(io.ralravio.core.data.post.mapper.PostMapper.class);
    io.ralravio.core.schedulers.SchedulersProvider param6 = (io.ralravio.core.schedulers.SchedulersProvider) targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    io.ralravio.core.data.user.repository.UsersRepository param7 = (io.ralravio.core.data.user.repository.UsersRepository) targetScope.getInstance(io.ralravio.core.data.user.repository.UsersRepository.class);
    io.ralravio.core.data.string.StringManager param8 = (io.ralravio.core.data.string.StringManager) targetScope.getInstance(io.ralravio.core.data.string.StringManager.class);
    io.ralravio.core.data.mappers.DraftPostMapper param9 = (io.ralravio.core.data.mappers.DraftPostMapper) targetScope.getInstance(io.ralravio.core.data.mappers.DraftPostMapper.class);
    // Nine positional arguments are passed here, so the lookup order above must match the
    // constructor's parameter order. An exception from any lookup means this line is never
    // reached.
    return new PostsRepository(param1, param2, param3, param4, param5, param6, param7, param8, param9);
  }

  /**
   * Because the argument is returned unchanged, dependencies resolve in whatever scope requested
   * the PostsRepository.
   */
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
