/*
 * Builds a PostsInteractor for Toothpick from five collaborators resolved by class in the scope
 * given to createInstance: the posts and file repositories, a schedulers provider, a notifications
 * repository and a current user holder. getTargetScope returns its argument unchanged, and the
 * five annotation checks all answer false.
 */
package io.ralravio.data.interactor.posts;

import toothpick.Factory;
import toothpick.Scope;

public final class PostsInteractor__Factory implements Factory<PostsInteractor> {
  @Override
  public PostsInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Lookups follow the constructor order: posts, files, schedulers, notifications, current user.
    // A new parameter needs its lookup at the matching position.
    io.ralravio.data.post.PostsRepository param0 = targetScope.getInstance(io.ralravio.data.post.PostsRepository.class);
    io.ralravio.data.file.FileRepository param1 = targetScope.getInstance(io.ralravio.data.file.FileRepository.class);
    io.ralravio.core.schedulers.SchedulersProvider param2 = targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    io.ralravio.data.notification.NotificationsRepository param3 = targetScope.getInstance(io.ralravio.data.notification.NotificationsRepository.class);
    // This CurrentUserHolder is the core.storage class, while the MentionsInteractor factory asks
    // for the one in data.user.model. Lookup is by exact class, so the two are separate bindings.
    io.ralravio.core.storage.CurrentUserHolder param4 = targetScope.getInstance(io.ralravio.core.storage.CurrentUserHolder.class);
    return new PostsInteractor(param0, param1, param2, param3, param4);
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
