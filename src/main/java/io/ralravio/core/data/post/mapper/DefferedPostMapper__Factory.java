/*
 * Builds a DefferedPostMapper for Toothpick by first resolving a DeferredPostDataMapper from the
 * same scope. That mapper pulls a ChatDelegate in turn, so the whole chain resolves against one
 * scope.
 */
package io.ralravio.core.data.post.mapper;

import toothpick.Factory;
import toothpick.Scope;

public final class DefferedPostMapper__Factory implements Factory<DefferedPostMapper> {
  @Override
  public DefferedPostMapper createInstance(Scope scope) {
    DeferredPostDataMapper deferredPostDataMapper = getTargetScope(scope).getInstance(DeferredPostDataMapper.class);
    return new DefferedPostMapper(deferredPostDataMapper);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    // All flags are false, so this mapper gets no singleton caching or scope binding.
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
