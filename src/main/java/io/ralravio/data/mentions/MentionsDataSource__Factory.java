/*
 * Assembles a MentionsDataSource from eight dependencies taken from the requesting scope:
 * mentions, users and chats repositories, a Map, the current-user holder, a presence tracker,
 * schedulers and a URL parser. Each is looked up in turn and then passed positionally, so the
 * lookup order and argument order must match the constructor's parameters.
 */
package io.ralravio.data.mentions;

import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.data.chats.repository.ChatsRepository;
import io.ralravio.data.presence.PresenceTracker;
import io.ralravio.data.url.UrlParser;
import io.ralravio.data.user.model.CurrentUserHolder;
import io.ralravio.data.user.repository.UsersRepository;

import java.util.Map;

import toothpick.Factory;
import toothpick.Scope;

public final class MentionsDataSource__Factory implements Factory<MentionsDataSource> {
  @Override
  public MentionsDataSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    MentionsRepository mentionsRepository = targetScope.getInstance(MentionsRepository.class);
    UsersRepository usersRepository = targetScope.getInstance(UsersRepository.class);
    ChatsRepository chatRepository = targetScope.getInstance(ChatsRepository.class);
    // The key is the raw Map class, so whatever the scope binds to Map is injected, and the local
    // variable name has no effect on which binding is chosen.
    Map httpClient = targetScope.getInstance(Map.class);
    CurrentUserHolder currentUserHolder = targetScope.getInstance(CurrentUserHolder.class);
    PresenceTracker presenceTracker = targetScope.getInstance(PresenceTracker.class);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    UrlParser urlParser = targetScope.getInstance(UrlParser.class);
    return new MentionsDataSource(
        mentionsRepository,
        usersRepository,
        chatRepository,
        httpClient,
        currentUserHolder,
        presenceTracker,
        schedulers,
        urlParser
    );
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
  public boolean hasScopeAnnotation() {
    // No scope annotation is reported, so the data source is not tied to one scope.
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
}
