/*
 * Assembles MentionsRepository for the Toothpick injector from five dependencies, the API client,
 * schedulers provider, local mentions store, posts repository and summary mapper, each resolved
 * from the requesting scope. The flag methods all return false, so the class declares no
 * singleton, releasable or scope annotation.
 */
package io.ralravio.data.mentions;

import io.ralravio.core.network.RalravioApi;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.database.MentionsLocalRepository;
import io.ralravio.data.mappers.MentionsSummaryMapper;
import io.ralravio.data.post.repository.PostsRepository;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link MentionsRepository}. */
@SuppressWarnings("unchecked")
public final class MentionsRepository__Factory implements Factory<MentionsRepository> {
  @Override public MentionsRepository createInstance(Scope scope) {
    // All five lookups use this one scope, which getTargetScope returns unchanged.
    Scope targetScope = getTargetScope(scope);
    RalravioApi ralravioApi = targetScope.getInstance(RalravioApi.class);
    SchedulersProvider provider = targetScope.getInstance(SchedulersProvider.class);
    MentionsLocalRepository localRepository = targetScope.getInstance(MentionsLocalRepository.class);
    PostsRepository postsRepository = targetScope.getInstance(PostsRepository.class);
    MentionsSummaryMapper summaryMapper = targetScope.getInstance(MentionsSummaryMapper.class);
    // A failed lookup above throws before this line, so no repository is built with a missing
    // dependency.
    return new MentionsRepository(ralravioApi, provider, localRepository, postsRepository, summaryMapper);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
