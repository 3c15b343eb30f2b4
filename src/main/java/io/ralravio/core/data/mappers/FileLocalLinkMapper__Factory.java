/*
 * Supplies FileLocalLinkMapper objects to Toothpick through the no-argument constructor, with no
 * dependencies to resolve.
 */
package io.ralravio.core.data.mappers;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class FileLocalLinkMapper__Factory implements Factory<FileLocalLinkMapper> {
  @Override
  public FileLocalLinkMapper createInstance(Scope scope) {
    // Each request yields a separate mapper, since hasSingletonAnnotation and hasScopeAnnotation
    // both return false and nothing is cached here.
    return new FileLocalLinkMapper();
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
