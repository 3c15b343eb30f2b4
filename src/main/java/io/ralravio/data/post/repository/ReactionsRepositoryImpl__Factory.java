/*
 * Supplies ReactionsRepositoryImpl by resolving local post storage, a ReactionsApi and a
 * PostMapper from the requesting scope and passing them to the constructor in that order. It
 * matches the poll repository factory except for the API type. The flag methods all return false,
 * so no scope, singleton or release rules apply, and each createInstance call yields a new
 * repository.
 */
package io.ralravio.data.post.repository;

import io.ralravio.core.storage.database.PostsLocalRepository;
import io.ralravio.data.mappers.PostMapper;
import io.ralravio.data.post.ReactionsApi;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ReactionsRepositoryImpl__Factory implements Factory<ReactionsRepositoryImpl> {
  @Override
  public ReactionsRepositoryImpl createInstance(Scope scope) {
    // The three lookups share this one scope, so the local storage and mapper match whatever the
    // poll and posts repositories receive from the same scope chain.
    Scope targetScope = getTargetScope(scope);
    PostsLocalRepository postsLocalRepositoryParam = targetScope.getInstance(io.ralravio.core.storage.database.PostsLocalRepository.class);
    ReactionsApi reactionsApiParam = targetScope.getInstance(io.ralravio.data.post.ReactionsApi.class);
    PostMapper postMapperParam = targetScope.getInstance(io.ralravio.data.mappers.PostMapper.class);
    return new ReactionsRepositoryImpl(postsLocalRepositoryParam, reactionsApiParam, postMapperParam);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
