/*
 * Builds a MentionsPresenter by resolving eleven dependencies from the requesting scope and
 * passing them to its constructor. These include the screen bundle, the mentions interactor,
 * routing, scheduling, a pagination store, error and message handling, the current user, post
 * handling, an event bus and branches data. All annotation flags return false, so the presenter is
 * not cached as a singleton and is not tied to a named scope.
 */
package io.ralravio.ui.mentions;

import io.ralravio.core.data.post.PostDelegate;
import io.ralravio.core.data.post.repository.BranchesRepository;
import io.ralravio.core.pagination.Paginator;
import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.CurrentUserHolder;
import io.ralravio.core.system.events.EventBus;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class MentionsPresenter__Factory implements Factory<MentionsPresenter> {
  @Override
  public MentionsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The bundle is looked up like any other dependency, so the requesting scope must be able to
    // supply a MentionsBundle.
    MentionsBundle param1 = targetScope.getInstance(MentionsBundle.class);
    MentionsInteractor param2 = targetScope.getInstance(MentionsInteractor.class);
    FlowRouter param3 = targetScope.getInstance(FlowRouter.class);
    SchedulersProvider param4 = targetScope.getInstance(SchedulersProvider.class);
    // The key is the nested Paginator.Store class, not Paginator itself.
    Paginator.Store param5 = targetScope.getInstance(Paginator.Store.class);
    ErrorHandler param6 = targetScope.getInstance(ErrorHandler.class);
    SystemMessageNotifier param7 = targetScope.getInstance(SystemMessageNotifier.class);
    CurrentUserHolder param8 = targetScope.getInstance(CurrentUserHolder.class);
    PostDelegate param9 = targetScope.getInstance(PostDelegate.class);
    EventBus param10 = targetScope.getInstance(EventBus.class);
    BranchesRepository param11 = targetScope.getInstance(BranchesRepository.class);

    // Order matters: param1 through param11 match the constructor's parameters from first to last.
    return new MentionsPresenter(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11);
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
