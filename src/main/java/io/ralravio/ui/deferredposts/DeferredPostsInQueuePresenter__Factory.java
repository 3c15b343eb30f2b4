/*
 * Creates a DeferredPostsInQueuePresenter for Toothpick. createInstance resolves seven
 * dependencies from the scope, among them the queue interactor, the flow router and a
 * DeferredBundle, and passes them by position to the presenter's constructor. All annotation flags
 * return false, so no scope or singleton binding is declared here.
 */
package io.ralravio.ui.deferredposts;

import io.ralravio.core.navigation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.data.url.UrlRepository;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class DeferredPostsInQueuePresenter__Factory implements Factory<DeferredPostsInQueuePresenter> {
  @Override
  public DeferredPostsInQueuePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The interactor is requested by its interface type, so whichever implementation the scope
    // binds to DeferredPostsInQueueInteractor is the one used.
    DeferredPostsInQueueInteractor interactor = targetScope.getInstance(DeferredPostsInQueueInteractor.class);
    FlowRouter router = targetScope.getInstance(FlowRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
    // The order of these lookups does not change the result; only the argument order in the
    // constructor call below matters.
    DeferredBundle deferredBundle = targetScope.getInstance(DeferredBundle.class);
    UrlRepository urlRepository = targetScope.getInstance(UrlRepository.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    return new DeferredPostsInQueuePresenter(interactor, router, errorHandler, systemMessageNotifier, deferredBundle, urlRepository, schedulersProvider);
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
  public boolean hasProvidesReleasableAnnotation() {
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
