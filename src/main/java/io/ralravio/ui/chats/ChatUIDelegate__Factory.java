/*
 * Builds ChatUIDelegate for Toothpick by resolving its seven collaborators from the requesting
 * scope and passing them to the constructor in a fixed order. None of the flag methods returns
 * true, so each request yields a new delegate, while the collaborators come from whatever bindings
 * the scope holds.
 */
package io.ralravio.ui.chats;

import io.ralravio.core.system.resources.ResourceManager;
import io.ralravio.data.presence.PresenceRepository;
import io.ralravio.data.settings.SettingsRepository;
import io.ralravio.data.url.UrlRepository;
import io.ralravio.data.user.model.CurrentUserHolder;
import io.ralravio.data.user.repository.UsersRepository;
import io.ralravio.data.userstorage.TagsRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ChatUIDelegate__Factory
    implements Factory<ChatUIDelegate> {
  @Override
  public ChatUIDelegate createInstance(Scope scope) {
    // All seven lookups go through targetScope, which is the caller's scope, so each of these
    // types must be bound there or in a parent scope.
    Scope targetScope = getTargetScope(scope);
    CurrentUserHolder currentUserHolder = targetScope.getInstance(CurrentUserHolder.class);
    UsersRepository usersRepository = targetScope.getInstance(UsersRepository.class);
    UrlRepository urlRepository = targetScope.getInstance(UrlRepository.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    PresenceRepository presenceRepository = targetScope.getInstance(PresenceRepository.class);
    TagsRepository tagsRepository = targetScope.getInstance(TagsRepository.class);
    SettingsRepository settingsRepository = targetScope.getInstance(SettingsRepository.class);
    return new ChatUIDelegate(currentUserHolder, usersRepository, urlRepository, resourceManager, presenceRepository, tagsRepository, settingsRepository);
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  // Returning the scope unchanged means the dependencies above are resolved in the very scope the
  // delegate is requested from, not in a narrower or wider one.
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
