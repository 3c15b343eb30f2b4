/*
 * Toothpick factory for PollRepositoryImpl: createInstance pulls a local posts repository, a poll
 * API and a post mapper out of the scope and passes them to the constructor in that order. The
 * flag methods all return false, so the binding carries no scope, singleton or release marking.
 */
package io.ralravio.core.data.post.repository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked.all")
public final class PollRepositoryImpl__Factory implements Factory<PollRepositoryImpl> {

  @Override
  public PollRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.core.storage.database.PostsLocalRepository param1 = (io.ralravio.core.storage.database.PostsLocalRepository) targetScope.getInstance(io.ralravio.core.storage.database.PostsLocalRepository.class);
    io.ralravio.core.network.post.PollApi param2 = (io.ralravio.core.network.post.PollApi) targetScope.getInstance(io.ralravio.core.network.post.PollApi.class);
    io.ralravio.core.data.post.mapper.PostMapper param3 = (io.ralravio.core.data.post.mapper.PostMapper) targetScope.getInstance(io.ralravio.core.data.post.mapper.PostMapper.class);
    // The three arguments must keep the constructor's parameter order, and if any getInstance call
    // above throws, no instance is built.
    return new PollRepositoryImpl(param1, param2, param3);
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
