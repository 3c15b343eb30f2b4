/*
 * Creates a BookmarkResponseMapper wired with a ChatDelegate, a PostsRepository and a
 * UrlRepository, each resolved from the scope the request arrives in. The three lookups run in the
 * same order they are passed to the constructor, and the mapper is only constructed once all three
 * have returned.
 */
package io.ralravio.data.bookmark.mappers;

import io.ralravio.data.chats.repository.ChatDelegate;
import io.ralravio.data.post.repository.PostsRepository;
import io.ralravio.data.url.UrlRepository;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link BookmarkResponseMapper}.
 */
public final class BookmarkResponseMapper__Factory implements Factory<BookmarkResponseMapper> {
  @Override
  public BookmarkResponseMapper createInstance(Scope scope) {
    // The resolving scope is the incoming one, as getTargetScope below returns it unchanged.
    Scope targetScope = getTargetScope(scope);
    ChatDelegate chatDelegate = targetScope.getInstance(ChatDelegate.class);
    PostsRepository postsRepository = targetScope.getInstance(PostsRepository.class);
    UrlRepository urlRepository = targetScope.getInstance(UrlRepository.class);
    return new BookmarkResponseMapper(chatDelegate, postsRepository, urlRepository);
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
