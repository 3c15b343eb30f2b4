/*
 * Toothpick factory that builds ReactionsRepositoryImpl from a local posts repository, a reactions
 * API and a post mapper, resolved in that order from the scope given to createInstance. It has the
 * same shape as PollRepositoryImpl__Factory except for the API type, and like it reports false for
 * every annotation flag.
 */
package io.ralravio.core.data.post.repository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked.all")
public final class ReactionsRepositoryImpl__Factory implements Factory<ReactionsRepositoryImpl> {

  @Override
  public ReactionsRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.core.storage.database.PostsLocalRepository param1 = (io.ralravio.core.storage.database.PostsLocalRepository) targetScope.getInstance(io.ralravio.core.storage.database.PostsLocalRepository.class);
    io.ralravio.core.network.post.ReactionsApi param2 = (io.ralravio.core.network.post.ReactionsApi) targetScope.getInstance(io.ralravio.core.network.post.ReactionsApi.class);
    io.ralravio.core.data.post.mapper.PostMapper param3 = (io.ralravio.core.data.post.mapper.PostMapper) targetScope.getInstance(io.ralravio.core.data.post.mapper.PostMapper.class);
    // Constructor arguments are positional, so param1 through param3 must follow the declared
    // parameter order. An exception from any lookup ends the method before construction.
    return new ReactionsRepositoryImpl(param1, param2, param3);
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
