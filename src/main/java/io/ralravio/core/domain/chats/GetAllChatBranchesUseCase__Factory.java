/*
 * Builds a GetAllChatBranchesUseCase for Toothpick from a ChatDelegate and a ChatsRepository, both
 * resolved from the requesting scope or its parents. All has-annotation flags return false, so
 * each injection yields a new use case.
 */
package io.ralravio.core.domain.chats;

import io.ralravio.core.data.chats.repository.ChatDelegate;
import io.ralravio.core.data.chats.repository.ChatsRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class GetAllChatBranchesUseCase__Factory implements Factory<GetAllChatBranchesUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public GetAllChatBranchesUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ChatDelegate param1 = targetScope.getInstance(ChatDelegate.class);
    ChatsRepository param2 = targetScope.getInstance(ChatsRepository.class);
    // The ChatDelegate comes first and the ChatsRepository second, matching the constructor; the
    // distinct types make a swap fail to compile.
    return new GetAllChatBranchesUseCase(param1, param2);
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
