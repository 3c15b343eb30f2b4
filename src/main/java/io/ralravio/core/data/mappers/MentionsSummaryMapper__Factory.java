/*
 * Gives Toothpick a way to create a MentionsSummaryMapper without dependencies, returning a new
 * object from each createInstance call.
 */
package io.ralravio.core.data.mappers;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class MentionsSummaryMapper__Factory implements Factory<MentionsSummaryMapper> {
  @Override
  public MentionsSummaryMapper createInstance(Scope scope) {
    // The flags below are all false, so Toothpick applies no singleton or releasable handling. Any
    // reuse of a mapper has to come from how the scope binds it.
    return new MentionsSummaryMapper();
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
