/*
 * Builds a ChatUIDelegate for Toothpick from seven dependencies, all resolved from the requesting
 * scope or its parents. Because every has-annotation flag returns false, the factory caches
 * nothing and each injection creates a new delegate.
 */
package io.ralravio.core.domain.chats;

import io.ralravio.core.data.presence.PresenceRepository;
import io.ralravio.core.data.settings.SettingsRepository;
import io.ralravio.core.data.url.UrlRepository;
import io.ralravio.core.data.user.repository.UsersRepository;
import io.ralravio.core.data.userstorage.TagsRepository;
import io.ralravio.core.storage.CurrentUserHolder;
import io.ralravio.core.system.resources.ResourceManager;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ChatUIDelegate__Factory implements Factory<ChatUIDelegate> {
  @Override
  @SuppressWarnings("unchecked")
  public ChatUIDelegate createInstance(Scope scope) {
    // Each getInstance call fails if the scope chain has neither a binding nor a factory for that
    // type, so a missing dependency surfaces here at injection time.
    Scope targetScope = getTargetScope(scope);
    CurrentUserHolder param1 = targetScope.getInstance(CurrentUserHolder.class);
    UsersRepository param2 = targetScope.getInstance(UsersRepository.class);
    UrlRepository param3 = targetScope.getInstance(UrlRepository.class);
    ResourceManager param4 = targetScope.getInstance(ResourceManager.class);
    PresenceRepository param5 = targetScope.getInstance(PresenceRepository.class);
    TagsRepository param6 = targetScope.getInstance(TagsRepository.class);
    SettingsRepository param7 = targetScope.getInstance(SettingsRepository.class);
    // Arguments follow the ChatUIDelegate constructor order; all seven types differ, so a reorder
    // fails to compile.
    return new ChatUIDelegate(param1, param2, param3, param4, param5, param6, param7);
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
