/*
 * Gives Toothpick a PostEventMapper built with no dependencies, so the incoming scope is not read.
 * PostMapper's factory resolves it alongside its other mappers.
 */
package io.ralravio.core.data.post.mapper;

import toothpick.Factory;
import toothpick.Scope;

public final class PostEventMapper__Factory implements Factory<PostEventMapper> {
  @Override
  public PostEventMapper createInstance(Scope scope) {
    return new PostEventMapper();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    // Every flag is false, so there is no caching or scope binding here.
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
