/*
 * Lets Toothpick construct a PostsLocalRepositoryImpl from the AppDatabase that the given scope
 * resolves. Because each flag method returns false, the instance is not cached as a singleton and
 * a fresh repository is built per request.
 */
package io.ralravio.core.storage.database;

import io.ralravio.core.storage.AppDatabase;

import toothpick.Factory;
import toothpick.Scope;

public final class PostsLocalRepositoryImpl__Factory implements Factory<PostsLocalRepositoryImpl> {
  @Override
  public PostsLocalRepositoryImpl createInstance(Scope scope) {
    // The database binding visible from the caller's scope decides which AppDatabase this
    // repository gets.
    return new PostsLocalRepositoryImpl(getTargetScope(scope).getInstance(AppDatabase.class)
    );
  }
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
