/*
 * Constructs a PostsRepository from ten collaborators resolved from the requesting scope: the
 * Android Context, network client, database helper and connection, a bookmarks repository, post
 * and bookmark mappers, an analytics tracker, a users repository and a bookmark storage. Every
 * lookup finishes before the constructor runs, and the arguments are passed in exactly the order
 * the constructor declares them.
 */
package io.ralravio.data.post;

import android.content.Context;

import io.ralravio.core.network.NetworkClient;
import io.ralravio.core.storage.database.BookmarksRepository;
import io.ralravio.core.storage.database.DatabaseConnection;
import io.ralravio.core.storage.database.DatabaseHelper;
import io.ralravio.data.mappers.BookmarkMapper;
import io.ralravio.data.mappers.PostMapper;
import io.ralravio.data.user.repository.UsersRepository;

import toothpick.Factory;
import toothpick.Scope;

import analytics.AnalyticsTracker;

import bookmarks.BookmarkStorage;

public final class PostsRepository__Factory implements Factory<PostsRepository> {
  @Override
  public PostsRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    NetworkClient networkClient = targetScope.getInstance(NetworkClient.class);
    DatabaseHelper databaseHelper = targetScope.getInstance(DatabaseHelper.class);
    DatabaseConnection databaseConnection = targetScope.getInstance(DatabaseConnection.class);
    // BookmarksRepository and BookmarkStorage are looked up under different class keys, so each
    // gets its own binding from the scope.
    BookmarksRepository bookmarksRepository = targetScope.getInstance(BookmarksRepository.class);
    PostMapper postMapper = targetScope.getInstance(PostMapper.class);
    AnalyticsTracker analyticsTracker = targetScope.getInstance(AnalyticsTracker.class);
    UsersRepository usersRepository = targetScope.getInstance(UsersRepository.class);
    // Unless the scope binds BookmarkMapper itself, the BookmarkMapper factory builds a new mapper
    // for this request, since that factory reports no singleton annotation.
    BookmarkMapper bookmarkMapper = targetScope.getInstance(BookmarkMapper.class);
    BookmarkStorage bookmarkCache = targetScope.getInstance(BookmarkStorage.class);
    return new PostsRepository(
        context,
        networkClient,
        databaseHelper,
        databaseConnection,
        bookmarksRepository,
        postMapper,
        analyticsTracker,
        usersRepository,
        bookmarkMapper,
        bookmarkCache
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
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // With no provides-singleton annotation reported, Toothpick does not cache the repository for
    // later requests.
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
