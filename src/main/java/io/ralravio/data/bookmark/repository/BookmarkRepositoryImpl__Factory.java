/*
 * Produces a BookmarkRepositoryImpl from a BookmarkApi and a BookmarkResponseMapper found in the
 * requesting scope.
 */
package io.ralravio.data.bookmark.repository;

import io.ralravio.data.bookmark.BookmarkApi;
import io.ralravio.data.bookmark.mappers.BookmarkResponseMapper;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link BookmarkRepositoryImpl}.
 */
public final class BookmarkRepositoryImpl__Factory implements Factory<BookmarkRepositoryImpl> {
  @Override
  public BookmarkRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    BookmarkApi api = targetScope.getInstance(BookmarkApi.class);
    // The mapper is itself resolved through Toothpick, so this single lookup can in turn pull a
    // ChatDelegate, a PostsRepository and a UrlRepository through BookmarkResponseMapper__Factory.
    BookmarkResponseMapper bookmarkMapper = targetScope.getInstance(BookmarkResponseMapper.class);
    // The api comes first and the mapper second, matching the constructor's parameter order.
    return new BookmarkRepositoryImpl(api, bookmarkMapper);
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

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
