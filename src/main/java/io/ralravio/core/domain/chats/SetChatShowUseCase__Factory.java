/*
 * Builds a SetChatShowUseCase for Toothpick, passing it the ChatsRepository resolved from the
 * requesting scope or its parents. All has-annotation flags return false, so nothing is cached and
 * each injection gets a new use case.
 */
package io.ralravio.core.domain.chats;

import io.ralravio.core.data.chats.repository.ChatsRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class SetChatShowUseCase__Factory implements Factory<SetChatShowUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public SetChatShowUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ChatsRepository param1 = targetScope.getInstance(ChatsRepository.class);
    return new SetChatShowUseCase(param1);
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

  /**
   * False means the factory is not tied to a scope annotation, so it can serve injections in any
   * scope.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
