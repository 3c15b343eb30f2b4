/*
 * Builds ChatSelectionHolder objects for the Toothpick dependency-injection library. The holder's
 * constructor takes no arguments, so createInstance needs nothing from the scope, and the flag
 * methods report no scope, singleton or releasable annotation.
 */
package io.ralravio.data.chatselection;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatSelectionHolder__Factory implements Factory<ChatSelectionHolder> {
  @Override
  public ChatSelectionHolder createInstance(Scope scope) {
    return new ChatSelectionHolder();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The given scope is returned unchanged, so the instance belongs to whatever scope asked for
    // it.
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
  public boolean hasScopeAnnotation() {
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
}
