/*
 * Gives Toothpick a MetaReplyMapper made with its no-argument constructor, so nothing is read from
 * the scope. MetaMapper's factory is the consumer shown.
 */
package io.ralravio.core.data.post.mapper;

import toothpick.Factory;
import toothpick.Scope;

public final class MetaReplyMapper__Factory implements Factory<MetaReplyMapper> {
  @Override
  public MetaReplyMapper createInstance(Scope scope) {
    return new MetaReplyMapper();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    // None of the singleton, releasable or scope flags are set.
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
