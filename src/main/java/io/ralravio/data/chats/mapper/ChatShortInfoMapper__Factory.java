/*
 * Gives Toothpick a way to build ChatShortInfoMapper, a class with a no-argument constructor.
 */
package io.ralravio.data.chats.mapper;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatShortInfoMapper__Factory implements Factory<ChatShortInfoMapper> {
  @Override
  public ChatShortInfoMapper createInstance(Scope scope) {
    // The scope argument is ignored because nothing has to be resolved.
    return new ChatShortInfoMapper();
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
    // With all flags false, each injection gets a new mapper rather than a shared one.
    return false;
  }
}
