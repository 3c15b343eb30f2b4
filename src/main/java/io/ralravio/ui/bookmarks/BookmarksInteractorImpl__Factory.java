/*
 * Produces a BookmarksInteractorImpl backed by the BookmarkRepository resolved from the scope
 * given to createInstance. getTargetScope returns that scope unchanged, and every annotation query
 * answers false, so the interactor is unscoped and rebuilt on every call.
 */
package io.ralravio.ui.bookmarks;

import toothpick.Factory;
import toothpick.Scope;

public final class BookmarksInteractorImpl__Factory implements Factory<io.ralravio.ui.bookmarks.BookmarksInteractorImpl> {
  @Override
  public io.ralravio.ui.bookmarks.BookmarksInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // A failed lookup here aborts creation, since the repository is the interactor's only
    // constructor argument.
    io.ralravio.core.data.bookmark.repository.BookmarkRepository bookmarkRepository = targetScope.getInstance(io.ralravio.core.data.bookmark.repository.BookmarkRepository.class);
    return new io.ralravio.ui.bookmarks.BookmarksInteractorImpl(bookmarkRepository
    );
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
