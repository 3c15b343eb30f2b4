/*
 * Constructs a MentionsInteractor for Toothpick from seven dependencies, each fetched by class
 * from the scope passed to createInstance: the mentions, users and chats repositories, the current
 * user holder, a presence tracker, a schedulers provider and a URL parser. The scope is used as
 * given, and all five annotation flags are false.
 */
package io.ralravio.data.interactor.mentions;

import toothpick.Factory;
import toothpick.Scope;

public final class MentionsInteractor__Factory implements Factory<MentionsInteractor> {
  @Override
  public MentionsInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.data.mentions.MentionsRepository param0 = targetScope.getInstance(io.ralravio.data.mentions.MentionsRepository.class);
    io.ralravio.data.user.repository.UsersRepository param1 = targetScope.getInstance(io.ralravio.data.user.repository.UsersRepository.class);
    io.ralravio.data.chats.repository.ChatsRepository param2 = targetScope.getInstance(io.ralravio.data.chats.repository.ChatsRepository.class);
    // This is the CurrentUserHolder from data.user.model, and lookup is by exact class, so a
    // same-named class in another package would not satisfy it.
    io.ralravio.data.user.model.CurrentUserHolder param3 = targetScope.getInstance(io.ralravio.data.user.model.CurrentUserHolder.class);
    io.ralravio.data.presence.PresenceTracker param4 = targetScope.getInstance(io.ralravio.data.presence.PresenceTracker.class);
    io.ralravio.core.schedulers.SchedulersProvider param5 = targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    io.ralravio.data.url.UrlParser param6 = targetScope.getInstance(io.ralravio.data.url.UrlParser.class);
    // The seven arguments, param0 through param6, are passed in the constructor's parameter order.
    return new MentionsInteractor(param0, param1, param2, param3, param4, param5, param6);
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
  public boolean hasScopeAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
