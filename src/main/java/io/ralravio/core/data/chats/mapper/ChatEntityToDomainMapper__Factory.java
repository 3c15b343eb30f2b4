/*
 * Creates ChatEntityToDomainMapper for Toothpick without resolving anything, since its constructor
 * takes no arguments. getTargetScope hands back the caller's scope, and the all-false flags keep
 * the result out of any singleton or releasable caching.
 */
package io.ralravio.core.data.chats.mapper;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatEntityToDomainMapper__Factory implements Factory<ChatEntityToDomainMapper> {
  @Override
  public ChatEntityToDomainMapper createInstance(Scope scope) {
    return new ChatEntityToDomainMapper();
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
