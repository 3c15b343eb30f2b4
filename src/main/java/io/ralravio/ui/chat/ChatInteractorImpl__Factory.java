/*
 * Builds ChatInteractorImpl for Toothpick from four data-layer collaborators: the chat, reaction
 * and poll repositories plus a ChatDelegate, all taken from the caller's scope. None of the
 * annotation queries returns true, so the injector treats the interactor as an ordinary unscoped
 * object.
 */
package io.ralravio.ui.chat;

import io.ralravio.core.data.chats.repository.ChatDelegate;
import io.ralravio.core.data.chats.repository.ChatsRepository;
import io.ralravio.core.data.post.repository.PollRepository;
import io.ralravio.core.data.post.repository.ReactionsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatInteractorImpl__Factory implements Factory<ChatInteractorImpl> {
  @Override
  public ChatInteractorImpl createInstance(Scope scope) {
    // Because getTargetScope hands back the same scope, the four lookups below see exactly the
    // bindings of the scope Toothpick passed in.
    Scope targetScope = getTargetScope(scope);
    ChatsRepository chatsRepository = targetScope.getInstance(io.ralravio.core.data.chats.repository.ChatsRepository.class);
    ReactionsRepository reactionsRepository = targetScope.getInstance(io.ralravio.core.data.post.repository.ReactionsRepository.class);
    PollRepository pollRepository = targetScope.getInstance(io.ralravio.core.data.post.repository.PollRepository.class);
    ChatDelegate chatDelegate = targetScope.getInstance(io.ralravio.core.data.chats.repository.ChatDelegate.class);
    // The arguments are passed in lookup order, which matches the constructor's parameter order.
    return new ChatInteractorImpl(chatsRepository, reactionsRepository, pollRepository, chatDelegate);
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
  public boolean hasSingletonAnnotation() {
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
