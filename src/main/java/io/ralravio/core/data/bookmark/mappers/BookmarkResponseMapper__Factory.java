/*
 * Supplies Toothpick with BookmarkResponseMapper instances built from a ChatDelegate, a
 * PostsRepository and a UrlRepository looked up in the requesting scope. The factory is unscoped:
 * the target scope is the caller's own and all flags are false, so each injection gets a fresh
 * mapper.
 */
package io.ralravio.core.data.bookmark.mappers;

import io.ralravio.core.data.chats.repository.ChatDelegate;
import io.ralravio.core.data.post.repository.PostsRepository;
import io.ralravio.core.data.url.UrlRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class BookmarkResponseMapper__Factory implements Factory<BookmarkResponseMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public BookmarkResponseMapper createInstance(Scope scope) {
    // Each getInstance call may run another factory, so building one mapper can also create new
    // repositories unless their own bindings keep a shared instance.
    Scope targetScope = getTargetScope(scope);
    ChatDelegate chatDelegate = (ChatDelegate) targetScope.getInstance(ChatDelegate.class);
    PostsRepository postsRepository = (PostsRepository) targetScope.getInstance(PostsRepository.class);
    UrlRepository urlRepository = (UrlRepository) targetScope.getInstance(UrlRepository.class);
    BookmarkResponseMapper bookmarkResponseMapper = new BookmarkResponseMapper(
        chatDelegate,
        postsRepository,
        urlRepository
    );
    return bookmarkResponseMapper;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope scopeAnnotationScope = scope;
    return scopeAnnotationScope;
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
