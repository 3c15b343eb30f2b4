/*
 * Builds a CallInteractorImpl for Toothpick by fetching a CallsRepository and then a
 * PostsRepository from the requesting scope and passing them, in that order, to the constructor.
 * Every flag method returns false, so this factory declares no scope binding and no singleton or
 * release handling of its own.
 */
package io.ralravio.ui.call;

import toothpick.Factory;
import toothpick.Scope;

public final class CallInteractorImpl__Factory implements Factory<io.ralravio.ui.call.CallInteractorImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public io.ralravio.ui.call.CallInteractorImpl createInstance(Scope scope) {
    // Since getTargetScope returns its argument unchanged, both lookups run against the scope that
    // asked for the instance.
    Scope targetScope = getTargetScope(scope);
    io.ralravio.core.data.call.CallsRepository param1 = (io.ralravio.core.data.call.CallsRepository)targetScope.getInstance(io.ralravio.core.data.call.CallsRepository.class);
    io.ralravio.core.data.post.repository.PostsRepository param2 = (io.ralravio.core.data.post.repository.PostsRepository)targetScope.getInstance(io.ralravio.core.data.post.repository.PostsRepository.class);
    return new io.ralravio.ui.call.CallInteractorImpl(param1, param2);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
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
  public boolean hasSingletonAnnotation() {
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
