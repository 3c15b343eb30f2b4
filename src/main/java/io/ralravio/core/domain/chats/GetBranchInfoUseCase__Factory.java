/*
 * Builds a GetBranchInfoUseCase for Toothpick, handing it the ChatsRepository found in the
 * requesting scope or its parents. Every has-annotation flag returns false, so Toothpick keeps no
 * instance and each injection creates a new use case.
 */
package io.ralravio.core.domain.chats;

import io.ralravio.core.data.chats.repository.ChatsRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class GetBranchInfoUseCase__Factory implements Factory<GetBranchInfoUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public GetBranchInfoUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ChatsRepository param1 = targetScope.getInstance(ChatsRepository.class);
    return new GetBranchInfoUseCase(param1);
  }

  /**
   * Returning the given scope means resolution starts wherever injection was requested.
   */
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
