/*
 * Builds a BookmarkRepositoryImpl from the BookmarkApi and BookmarkResponseMapper resolved in the
 * requesting scope. When the mapper comes from BookmarkResponseMapper__Factory, which is also
 * unscoped, each new repository receives its own freshly built mapper along with that mapper's
 * dependencies.
 */
package io.ralravio.core.data.bookmark.repository;

import io.ralravio.core.data.bookmark.mappers.BookmarkResponseMapper;
import io.ralravio.core.network.bookmark.BookmarkApi;

import toothpick.Factory;
import toothpick.Scope;

public final class BookmarkRepositoryImpl__Factory implements Factory<BookmarkRepositoryImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public BookmarkRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    BookmarkApi bookmarkApi = (BookmarkApi) targetScope.getInstance(BookmarkApi.class);
    BookmarkResponseMapper bookmarkResponseMapper = (BookmarkResponseMapper) targetScope.getInstance(BookmarkResponseMapper.class);
    BookmarkRepositoryImpl bookmarkRepositoryImpl = new BookmarkRepositoryImpl(
        bookmarkApi,
        bookmarkResponseMapper
    );
    return bookmarkRepositoryImpl;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope scopeAnnotationScope = scope;
    return scopeAnnotationScope;
  }

  /**
   * Because every flag is false, two injections yield two separate repositories.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
