/*
 * Builds a PinsInteractorImpl for Toothpick from the chats, posts and users repositories found in
 * the requesting scope. getTargetScope returns that scope unchanged, and every flag method returns
 * false, so nothing here tells Toothpick to keep or release the instance.
 */
package io.ralravio.ui.pins;

import io.ralravio.core.data.chats.repository.ChatsRepository;
import io.ralravio.core.data.post.repository.PostsRepository;
import io.ralravio.core.data.user.repository.UsersRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class PinsInteractorImpl__Factory implements Factory<PinsInteractorImpl> {
  @Override
  public PinsInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);

    // The three repositories are resolved in constructor order. Each call to createInstance
    // produces a separate interactor.
    return new PinsInteractorImpl(
      targetScope.getInstance(ChatsRepository.class),
      targetScope.getInstance(PostsRepository.class),
      targetScope.getInstance(UsersRepository.class)
    );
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
