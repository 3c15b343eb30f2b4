/*
 * Creates BookmarkMapper instances for Toothpick with the no-argument constructor and takes
 * nothing from the scope.
 */
package io.ralravio.data.mappers;

import toothpick.Factory;
import toothpick.Scope;

public final class BookmarkMapper__Factory implements Factory<BookmarkMapper> {
  @Override
  public BookmarkMapper createInstance(Scope scope) {
    // The scope argument is ignored because no dependency is looked up.
    return new BookmarkMapper();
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
    // False here means every request builds a fresh mapper.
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
