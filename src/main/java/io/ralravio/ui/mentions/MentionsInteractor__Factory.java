/*
 * Creates a MentionsInteractor by asking the given scope for ten collaborators and handing them to
 * the constructor. These cover mentions, users, chats, presence, mapping, posts, URLs, reactions
 * and the current user. getTargetScope hands back the incoming scope unchanged, so all ten lookups
 * use it. Every has-annotation method answers false, so Toothpick sees no singleton, releasable or
 * scope marking for this interactor.
 */
package io.ralravio.ui.mentions;

import io.ralravio.core.data.chats.repository.ChatDelegate;
import io.ralravio.core.data.mentions.MentionsRepository;
import io.ralravio.core.data.mentions.mapper.MentionMapper;
import io.ralravio.core.data.post.PostDelegate;
import io.ralravio.core.data.post.repository.PostsRepository;
import io.ralravio.core.data.post.repository.ReactionsRepository;
import io.ralravio.core.data.presence.PresenceRepository;
import io.ralravio.core.data.url.UrlRepository;
import io.ralravio.core.data.user.repository.UsersRepository;
import io.ralravio.core.storage.CurrentUserHolder;

import toothpick.Factory;
import toothpick.Scope;

public final class MentionsInteractor__Factory implements Factory<MentionsInteractor> {
  @Override
  public MentionsInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each getInstance call resolves one type in sequence; a failure in any of them aborts
    // creation before the constructor runs.
    MentionsRepository param1 = targetScope.getInstance(MentionsRepository.class);
    UsersRepository param2 = targetScope.getInstance(UsersRepository.class);
    ChatDelegate param3 = targetScope.getInstance(ChatDelegate.class);
    PresenceRepository param4 = targetScope.getInstance(PresenceRepository.class);
    MentionMapper param5 = targetScope.getInstance(MentionMapper.class);
    PostDelegate param6 = targetScope.getInstance(PostDelegate.class);
    UrlRepository param7 = targetScope.getInstance(UrlRepository.class);
    ReactionsRepository param8 = targetScope.getInstance(ReactionsRepository.class);
    CurrentUserHolder param9 = targetScope.getInstance(CurrentUserHolder.class);
    PostsRepository param10 = targetScope.getInstance(PostsRepository.class);

    // The ten values are passed strictly in parameter order, from param1 through param10; the
    // constructor's parameter list and this call must agree.
    return new MentionsInteractor(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10);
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
