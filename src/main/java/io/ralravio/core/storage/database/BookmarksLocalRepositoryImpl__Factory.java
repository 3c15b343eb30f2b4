/*
 * Creates a BookmarksLocalRepositoryImpl for Toothpick, looking up the AppDatabase it needs in the
 * caller's scope and passing it to the constructor. The scope is used unchanged, and all five
 * annotation checks answer false, so no scope, singleton or releasable marking applies.
 */
package io.ralravio.core.storage.database;

import toothpick.Factory;
import toothpick.Scope;

public final class BookmarksLocalRepositoryImpl__Factory implements Factory<BookmarksLocalRepositoryImpl> {
  @Override
  public BookmarksLocalRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Looked up by class in the same scope that createInstance received.
    io.ralravio.core.storage.AppDatabase param0 = targetScope.getInstance(io.ralravio.core.storage.AppDatabase.class);
    return new BookmarksLocalRepositoryImpl(param0);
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
