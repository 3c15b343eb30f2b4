/*
 * Hands the Toothpick injector a FileLocalLinkMapper built with no dependencies, ignoring the
 * scope it is given; each annotation flag returns false, so nothing marks the class as singleton,
 * releasable or bound to a particular scope.
 */
package io.ralravio.data.mappers;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link FileLocalLinkMapper}. */
@SuppressWarnings("unchecked")
public final class FileLocalLinkMapper__Factory implements Factory<FileLocalLinkMapper> {
  @Override public FileLocalLinkMapper createInstance(Scope scope) {
    return new FileLocalLinkMapper();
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
