/*
 * Creates a WhoReadPostInteractorImpl for Toothpick from the one PostsRepository found in the
 * given scope. All annotation flags report false and the target scope is the incoming one, so the
 * factory imposes no scoping or singleton rule.
 */
package io.ralravio.ui.whoreadpost;

import io.ralravio.core.data.post.repository.PostsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class WhoReadPostInteractorImpl__Factory implements Factory<WhoReadPostInteractorImpl> {
  @Override
  public WhoReadPostInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This is the only dependency, and the interactor reads from whatever the scope has bound to
    // PostsRepository.
    PostsRepository postsRepository = targetScope.getInstance(PostsRepository.class);
    return new WhoReadPostInteractorImpl(postsRepository);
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
  public boolean hasScopeAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
