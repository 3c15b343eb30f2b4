package io.ralravio.ui.chat.poll.creation;

import io.ralravio.core.data.post.repository.PollRepository;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new PollCreationInteractorImpl from the requesting scope on each request.
 * No scope, singleton or releasable flag is set, so no instance is kept.
 */
public final class PollCreationInteractorImpl__Factory implements Factory<PollCreationInteractorImpl> {
  @Override
  public PollCreationInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PollRepository pollRepository = targetScope.getInstance(PollRepository.class);
    return new PollCreationInteractorImpl(pollRepository);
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
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
