/*
 * Creates a PollMapper for Toothpick after resolving the PollOptionMapper it needs from the
 * requesting scope. MetaMapper's factory requests this mapper in turn.
 */
package io.ralravio.core.data.post.mapper;

import toothpick.Factory;
import toothpick.Scope;

public final class PollMapper__Factory implements Factory<PollMapper> {
  @Override
  public PollMapper createInstance(Scope scope) {
    PollOptionMapper pollOptionMapper = getTargetScope(scope).getInstance(PollOptionMapper.class);
    return new PollMapper(pollOptionMapper);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The PollOptionMapper lookup runs in the very scope that asked for the PollMapper.
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    // All flags are false, so no singleton caching or scope binding applies.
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
