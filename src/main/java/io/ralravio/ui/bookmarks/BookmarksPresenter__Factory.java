/*
 * Creates a BookmarksPresenter from six dependencies looked up in the caller's scope, among them a
 * Paginator.Store that drives paged loading. Lookups run in constructor order, and the first
 * failure stops creation. The false annotation flags leave the presenter unscoped, so a fresh
 * presenter comes back from every call.
 */
package io.ralravio.ui.bookmarks;

import toothpick.Factory;
import toothpick.Scope;

public final class BookmarksPresenter__Factory implements Factory<io.ralravio.ui.bookmarks.BookmarksPresenter> {
  @Override
  public io.ralravio.ui.bookmarks.BookmarksPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // BookmarksInteractor is requested by interface, so the scope must bind it to a concrete
    // class, such as the BookmarksInteractorImpl built above.
    io.ralravio.ui.bookmarks.BookmarksInteractor bookmarksInteractor = targetScope.getInstance(io.ralravio.ui.bookmarks.BookmarksInteractor.class);
    io.ralravio.ui.global.ErrorHandler errorHandler = targetScope.getInstance(io.ralravio.ui.global.ErrorHandler.class);
    io.ralravio.core.presentation.flow.FlowRouter flowRouter = targetScope.getInstance(io.ralravio.core.presentation.flow.FlowRouter.class);
    io.ralravio.core.system.message.SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(io.ralravio.core.system.message.SystemMessageNotifier.class);
    io.ralravio.core.schedulers.SchedulersProvider schedulersProvider = targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    // The binding is looked up by the nested Paginator.Store class. Whether presenters share one
    // store depends on how the scope binds it, since this factory only asks the scope for an
    // instance.
    io.ralravio.core.pagination.Paginator.Store paginatorStore = targetScope.getInstance(io.ralravio.core.pagination.Paginator.Store.class);
    return new io.ralravio.ui.bookmarks.BookmarksPresenter(bookmarksInteractor
    , errorHandler
    , flowRouter
    , systemMessageNotifier
    , schedulersProvider
    , paginatorStore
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
