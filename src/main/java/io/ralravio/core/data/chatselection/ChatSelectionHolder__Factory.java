/*
 * Creates ChatSelectionHolder through its no-argument constructor. hasSingletonAnnotation and the
 * other flags return false, so two consumers that resolve it through this factory get separate
 * holders and do not see each other's state.
 */
package io.ralravio.core.data.chatselection;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatSelectionHolder__Factory implements Factory<ChatSelectionHolder> {
  @Override
  public ChatSelectionHolder createInstance(Scope scope) {
    return new ChatSelectionHolder();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
