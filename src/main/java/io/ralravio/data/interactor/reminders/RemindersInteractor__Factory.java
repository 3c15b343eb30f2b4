/*
 * Builds a RemindersInteractor for Toothpick by pulling a RemindersRepository and a
 * PostsRepository out of the requesting scope and passing them to the constructor in that order.
 */
package io.ralravio.data.interactor.reminders;

import io.ralravio.data.post.PostsRepository;
import io.ralravio.data.reminder.RemindersRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class RemindersInteractor__Factory implements Factory<RemindersInteractor> {
  @Override
  public RemindersInteractor createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so both lookups run against the scope that
    // asked for the instance.
    Scope targetScope = getTargetScope(scope);
    RemindersRepository remindersRepository = targetScope.getInstance(RemindersRepository.class);
    PostsRepository postsRepository = targetScope.getInstance(PostsRepository.class);
    return new RemindersInteractor(
        remindersRepository,
        postsRepository
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // Every flag is false, so Toothpick neither caches nor releases this instance.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
