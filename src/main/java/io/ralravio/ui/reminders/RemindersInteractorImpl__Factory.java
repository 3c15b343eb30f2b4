/*
 * Supplies Toothpick with RemindersInteractorImpl instances by resolving a reminders repository, a
 * posts repository and a URL repository from the given scope and passing them to the constructor.
 * getTargetScope keeps that scope, and all annotation queries return false, so no instance is
 * cached.
 */
package io.ralravio.ui.reminders;

import io.ralravio.core.data.post.repository.PostsRepository;
import io.ralravio.core.data.reminder.RemindersRepository;
import io.ralravio.core.data.url.UrlRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class RemindersInteractorImpl__Factory implements Factory<RemindersInteractorImpl> {
  @Override
  public RemindersInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The local name remindersImpl holds whatever the scope binds to RemindersRepository, and it
    // is passed as the first constructor argument.
    RemindersRepository remindersImpl = (RemindersRepository) targetScope.getInstance(RemindersRepository.class);
    PostsRepository postsRepository = (PostsRepository) targetScope.getInstance(PostsRepository.class);
    UrlRepository urlRepository = (UrlRepository) targetScope.getInstance(UrlRepository.class);
    return new RemindersInteractorImpl(remindersImpl, postsRepository, urlRepository);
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
