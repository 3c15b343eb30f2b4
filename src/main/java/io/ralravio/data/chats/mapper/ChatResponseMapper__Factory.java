/*
 * Creates ChatResponseMapper with the CurrentUserHolder found in the requesting scope.
 */
package io.ralravio.data.chats.mapper;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatResponseMapper__Factory implements Factory<ChatResponseMapper> {
  @Override
  public ChatResponseMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The holder is the mapper's only input. If the scope cannot provide one, building this mapper
    // fails, and so does building any ChatDelegate or ChatsRepository that needs it.
    io.ralravio.data.user.model.CurrentUserHolder currentUserHolder = targetScope.getInstance(io.ralravio.data.user.model.CurrentUserHolder.class);
    return new ChatResponseMapper(currentUserHolder);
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
    // No flag is set, so the mapper itself is not cached and each request makes a new one.
    return false;
  }
}
