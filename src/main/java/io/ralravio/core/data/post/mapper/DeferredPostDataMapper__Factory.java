/*
 * Builds a DeferredPostDataMapper for Toothpick, handing it the ChatDelegate looked up in the
 * scope that made the request.
 */
package io.ralravio.core.data.post.mapper;

import io.ralravio.core.data.chats.repository.ChatDelegate;

import toothpick.Factory;
import toothpick.Scope;

public final class DeferredPostDataMapper__Factory implements Factory<DeferredPostDataMapper> {
  @Override
  public DeferredPostDataMapper createInstance(Scope scope) {
    ChatDelegate chatDelegate = getTargetScope(scope).getInstance(ChatDelegate.class);
    return new DeferredPostDataMapper(chatDelegate);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope unchanged means the ChatDelegate lookup runs in whatever scope
    // asked for the mapper.
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    // These five false flags stop Toothpick from caching the mapper as a singleton or tying it to
    // an annotated scope.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
}
