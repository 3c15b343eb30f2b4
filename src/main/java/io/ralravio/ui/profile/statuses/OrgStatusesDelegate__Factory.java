/*
 * Assembles an OrgStatusesDelegate for Toothpick from seven collaborators held in the given scope.
 * These are repositories for organizations, URLs, posts, presence and locally stored rich
 * statuses, plus two mappers. createInstance fetches each one from the caller's own scope, as
 * returned by getTargetScope, and passes them to the constructor in parameter order.
 * StatusesInteractorImpl__Factory asks the scope for this type, so any change to the delegate's
 * constructor must be repeated here.
 */
package io.ralravio.ui.profile.statuses;

import io.ralravio.core.data.mappers.UserRichStatusMapper;
import io.ralravio.core.data.organization.OrgsRepository;
import io.ralravio.core.data.post.mapper.TextParsedMapper;
import io.ralravio.core.data.post.repository.PostsRepository;
import io.ralravio.core.data.presence.PresenceRepository;
import io.ralravio.core.data.url.UrlRepository;
import io.ralravio.core.storage.database.RichStatusLocalRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class OrgStatusesDelegate__Factory implements Factory<OrgStatusesDelegate> {
  @Override
  public OrgStatusesDelegate createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    OrgsRepository orgsRepository = targetScope.getInstance(OrgsRepository.class);
    UrlRepository urlRepository = targetScope.getInstance(UrlRepository.class);
    RichStatusLocalRepository richStatusLocalRepository = targetScope.getInstance(RichStatusLocalRepository.class);
    PostsRepository postsRepository = targetScope.getInstance(PostsRepository.class);
    UserRichStatusMapper userRichStatusMapper = targetScope.getInstance(UserRichStatusMapper.class);
    PresenceRepository presenceRepository = targetScope.getInstance(PresenceRepository.class);
    TextParsedMapper textParsedMapper = targetScope.getInstance(TextParsedMapper.class);
    // The seven parameter types are all distinct, so reordering the arguments fails to compile. A
    // new constructor parameter needs a matching lookup above.
    return new OrgStatusesDelegate(orgsRepository, urlRepository, richStatusLocalRepository, postsRepository, userRichStatusMapper, presenceRepository, textParsedMapper);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * Returns false, so the delegate is not tied to one scope. Unless a binding says otherwise, each
   * request builds a new delegate rather than sharing one.
   */
  @Override
  public boolean hasScopeAnnotation() {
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
}
