/*
 * Builds ChatResponseToEntityMapper for Toothpick. It resolves only a CurrentUserHolder from the
 * requesting scope and passes it to the constructor. All five flag methods return false.
 */
package io.ralravio.core.data.chats.mapper;

import io.ralravio.core.storage.CurrentUserHolder;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatResponseToEntityMapper__Factory implements Factory<ChatResponseToEntityMapper> {
  @Override
  public ChatResponseToEntityMapper createInstance(Scope scope) {
    Scope currentScope = getTargetScope(scope);
    // The holder goes straight into the constructor. Whether mappers share one holder depends on
    // how the scope provides CurrentUserHolder, not on this factory.
    CurrentUserHolder currentUserHolder = currentScope.getInstance(CurrentUserHolder.class);
    ChatResponseToEntityMapper chatResponseToEntityMapper = new ChatResponseToEntityMapper(currentUserHolder);
    return chatResponseToEntityMapper;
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
