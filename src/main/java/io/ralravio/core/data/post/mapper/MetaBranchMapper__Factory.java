/*
 * Supplies Toothpick with a MetaBranchMapper built by its no-argument constructor, so the scope
 * passed in is never read. MetaMapper's factory requests it from the same scope.
 */
package io.ralravio.core.data.post.mapper;

import toothpick.Factory;
import toothpick.Scope;

public final class MetaBranchMapper__Factory implements Factory<MetaBranchMapper> {
  @Override
  public MetaBranchMapper createInstance(Scope scope) {
    return new MetaBranchMapper();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    // No singleton, releasable or scope flag is set for this mapper.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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
}
