/*
 * Builds a DeferredPostsSendInteractorImpl for Toothpick. It pulls three collaborators out of the
 * scope it is asked from: a deferred-posts delegate, the chats repository and the posts
 * repository. It passes them to the constructor in that order. The scope is used as given, and
 * every annotation flag reports false, so the factory itself asks for no caching or scope binding
 * of the result.
 */
package io.ralravio.ui.deferredposts.send;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for io.ralravio.ui.deferredposts.send.DeferredPostsSendInteractorImpl. */
@SuppressWarnings({"rawtypes", "unchecked", "CanBeFinal"})
public final class DeferredPostsSendInteractorImpl__Factory implements Factory<io.ralravio.ui.deferredposts.send.DeferredPostsSendInteractorImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public io.ralravio.ui.deferredposts.send.DeferredPostsSendInteractorImpl createInstance(Scope scope) {
    // All three lookups go through this one scope. If the scope cannot supply one of these types,
    // Toothpick fails at that lookup, before any constructor runs.
    Scope targetScope = getTargetScope(scope);
    io.ralravio.core.data.post.DeferredPostsDelegate param1 = (io.ralravio.core.data.post.DeferredPostsDelegate)targetScope.getInstance(io.ralravio.core.data.post.DeferredPostsDelegate.class);
    io.ralravio.core.data.chats.repository.ChatsRepository param2 = (io.ralravio.core.data.chats.repository.ChatsRepository)targetScope.getInstance(io.ralravio.core.data.chats.repository.ChatsRepository.class);
    io.ralravio.core.data.post.repository.PostsRepository param3 = (io.ralravio.core.data.post.repository.PostsRepository)targetScope.getInstance(io.ralravio.core.data.post.repository.PostsRepository.class);
    return new io.ralravio.ui.deferredposts.send.DeferredPostsSendInteractorImpl(param1, param2, param3);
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
}
