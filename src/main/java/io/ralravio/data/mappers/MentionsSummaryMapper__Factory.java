/*
 * Lets the Toothpick injector create MentionsSummaryMapper, which takes no constructor arguments,
 * so createInstance just calls new and skips getTargetScope.
 */
package io.ralravio.data.mappers;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link MentionsSummaryMapper}. */
@SuppressWarnings("unchecked")
public final class MentionsSummaryMapper__Factory implements Factory<MentionsSummaryMapper> {
  @Override public MentionsSummaryMapper createInstance(Scope scope) {
    return new MentionsSummaryMapper();
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * False reports no singleton annotation on the class, so this factory does not ask the scope to
   * keep a single shared mapper.
   */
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
