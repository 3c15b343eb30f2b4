/*
 * Creates DeferredPostsInQueuePresenter objects for Toothpick. createInstance resolves the queue
 * interactor, flow router, error handler, DeferredBundle, URL repository and schedulers provider
 * from the target scope and hands them to the constructor. The target scope is the scope passed
 * in, and all five annotation flags return false.
 */
package io.ralravio.ui.deferredposts.queue;

import io.ralravio.core.data.url.UrlRepository;
import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.ui.deferredposts.DeferredBundle;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class DeferredPostsInQueuePresenter__Factory implements Factory<DeferredPostsInQueuePresenter> {
  @Override
  public DeferredPostsInQueuePresenter createInstance(Scope scope) {
    // Lookups go through getTargetScope rather than the raw argument, so they follow whatever
    // scope that method names, which here is the argument itself.
    Scope targetScope = getTargetScope(scope);
    DeferredPostsInQueueInteractor deferredPostsInQueueInteractor = targetScope.getInstance(DeferredPostsInQueueInteractor.class);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    DeferredBundle deferredBundle = targetScope.getInstance(DeferredBundle.class);
    UrlRepository urlRepository = targetScope.getInstance(UrlRepository.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // The six arguments follow the constructor's parameter order. The DeferredBundle is resolved
    // from the same scope as the services, so it must be available there before a presenter is
    // requested.
    return new DeferredPostsInQueuePresenter(deferredPostsInQueueInteractor, flowRouter, errorHandler, deferredBundle, urlRepository, schedulersProvider);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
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
}
