/*
 * Creates a BookmarksReducer with its no-argument constructor; the scope argument is never used.
 * All annotation flags are false, so every call returns a new, unscoped reducer.
 */
package io.ralravio.ui.bookmarks;

import toothpick.Factory;
import toothpick.Scope;

public final class BookmarksReducer__Factory implements Factory<io.ralravio.ui.bookmarks.BookmarksReducer> {
  @Override
  public io.ralravio.ui.bookmarks.BookmarksReducer createInstance(Scope scope) {
    // createInstance does not call getTargetScope, because the reducer needs nothing from the
    // scope.
    return new io.ralravio.ui.bookmarks.BookmarksReducer();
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
  public boolean hasProvidesSingletonAnnotation() {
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
}
