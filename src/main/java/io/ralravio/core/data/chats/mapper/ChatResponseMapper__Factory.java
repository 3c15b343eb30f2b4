/*
 * Builds ChatResponseMapper from two scope lookups, the current-user holder and a BranchMapper,
 * and passes them in constructor order. No flag is set, so the injector does not keep the mapper
 * as a singleton.
 */
package io.ralravio.core.data.chats.mapper;

import io.ralravio.core.storage.CurrentUserHolder;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatResponseMapper__Factory implements Factory<ChatResponseMapper> {
  @Override
  public ChatResponseMapper createInstance(Scope scope) {
    Scope currentScope = getTargetScope(scope);
    CurrentUserHolder currentUserHolder = currentScope.getInstance(CurrentUserHolder.class);
    // This lookup goes through BranchMapper's own factory, which is not a singleton, so each
    // ChatResponseMapper built here gets its own branch mapper unless the scope binds a shared
    // one.
    BranchMapper branchMapper = currentScope.getInstance(BranchMapper.class);
    ChatResponseMapper chatResponseMapper = new ChatResponseMapper(currentUserHolder, branchMapper);
    return chatResponseMapper;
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
