/*
 * Builds a MarkReadAllUseCase for Toothpick with the ChatsRepository resolved from the requesting
 * scope or its parents. With every has-annotation flag false, the factory is unscoped and each
 * injection creates a new use case.
 */
package io.ralravio.core.domain.chats;

import io.ralravio.core.data.chats.repository.ChatsRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class MarkReadAllUseCase__Factory implements Factory<MarkReadAllUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public MarkReadAllUseCase createInstance(Scope scope) {
    // Resolution starts in the requesting scope, since getTargetScope hands it back unchanged.
    Scope targetScope = getTargetScope(scope);
    ChatsRepository param1 = targetScope.getInstance(ChatsRepository.class);
    return new MarkReadAllUseCase(param1);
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
