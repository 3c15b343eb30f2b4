/*
 * Creates a MentionsReducer with its no-argument constructor; nothing is fetched from the scope,
 * and all flag methods return false.
 */
package io.ralravio.ui.mentions;

import toothpick.Factory;
import toothpick.Scope;

public final class MentionsReducer__Factory implements Factory<MentionsReducer> {
  @Override
  public MentionsReducer createInstance(Scope scope) {
    // The scope argument is not used, and getTargetScope is not consulted, because the reducer has
    // no dependencies.
    return new MentionsReducer();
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
