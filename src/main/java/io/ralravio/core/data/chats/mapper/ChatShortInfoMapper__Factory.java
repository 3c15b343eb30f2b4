/*
 * Creates ChatShortInfoMapper for Toothpick with its no-argument constructor, so the scope passed
 * to createInstance is never consulted. getTargetScope returns that same scope, and the false
 * flags mean the injector does not keep the instance as a singleton.
 */
package io.ralravio.core.data.chats.mapper;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatShortInfoMapper__Factory implements Factory<ChatShortInfoMapper> {
  @Override
  public ChatShortInfoMapper createInstance(Scope scope) {
    return new ChatShortInfoMapper();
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
