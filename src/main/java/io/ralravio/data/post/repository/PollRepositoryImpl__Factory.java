/*
 * Builds PollRepositoryImpl from local post storage, a PollApi and a PostMapper, each resolved
 * from the requesting scope and passed to the constructor in that order. The flag methods all
 * return false, so the repository is not scoped or cached, and every createInstance call returns a
 * new one.
 */
package io.ralravio.data.post.repository;

import io.ralravio.core.storage.database.PostsLocalRepository;
import io.ralravio.data.mappers.PostMapper;
import io.ralravio.data.post.PollApi;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class PollRepositoryImpl__Factory implements Factory<PollRepositoryImpl> {
  @Override
  public PollRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // PostsLocalRepository and PostMapper are the same types the posts and reactions repositories
    // take, so any singleton binding for them is shared across all three.
    PostsLocalRepository postsLocalRepositoryParam = targetScope.getInstance(io.ralravio.core.storage.database.PostsLocalRepository.class);
    PollApi postsApiParam = targetScope.getInstance(io.ralravio.data.post.PollApi.class);
    PostMapper postMapperParam = targetScope.getInstance(io.ralravio.data.mappers.PostMapper.class);
    return new PollRepositoryImpl(postsLocalRepositoryParam, postsApiParam, postMapperParam);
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
