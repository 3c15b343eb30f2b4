/*
 * Lets Toothpick create ChatEntityToDomainMapper, which needs no dependencies.
 */
package io.ralravio.data.chats.mapper;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatEntityToDomainMapper__Factory implements Factory<ChatEntityToDomainMapper> {
  @Override
  public ChatEntityToDomainMapper createInstance(Scope scope) {
    // The constructor takes no arguments, so no scope lookup is needed and getTargetScope is never
    // called from here.
    return new ChatEntityToDomainMapper();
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
    // The mapper is unscoped and not a singleton, so each ChatDelegate or ChatsRepository that
    // asks for it gets its own copy.
    return false;
  }
}
