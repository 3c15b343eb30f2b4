/*
 * Hands Toothpick a MetaUserMapper from its no-argument constructor, without reading the scope.
 * MetaMapper's factory resolves it as its second dependency.
 */
package io.ralravio.core.data.post.mapper;

import toothpick.Factory;
import toothpick.Scope;

public final class MetaUserMapper__Factory implements Factory<MetaUserMapper> {
  @Override
  public MetaUserMapper createInstance(Scope scope) {
    return new MetaUserMapper();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    // The flags are all false, so the mapper is neither cached nor scope-bound.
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
