/*
 * Constructs a ProfileInactivePresenter from eight scope lookups that run in constructor order,
 * with each result going straight into the constructor. The inputs include the inactive-profile
 * interactor, two current-user holders, an error handler, a router, a message notifier, a URL
 * config and schedulers. No annotation flag is set, so Toothpick makes a new presenter each time
 * in the caller's scope.
 */
package io.ralravio.ui.profile.inactive;

import io.ralravio.core.network.host.UrlConfig;
import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.CurrentUserHolder;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfileInactivePresenter__Factory implements Factory<ProfileInactivePresenter> {
  @Override
  public ProfileInactivePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The interactor is requested by the ProfileInactiveInteractor type, so the presenter gets
    // whatever the scope binds to it.
    ProfileInactiveInteractor inactiveInteractor = targetScope.getInstance(ProfileInactiveInteractor.class);
    CurrentUserHolder currentUserHolder = targetScope.getInstance(CurrentUserHolder.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
    // CurrentUserHolder is asked for a second time and fills the sixth constructor parameter, and
    // whether both arguments are the same object depends on how the scope binds that type.
    CurrentUserHolder currentUserHolder2 = targetScope.getInstance(CurrentUserHolder.class);
    UrlConfig urlConfig = targetScope.getInstance(UrlConfig.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    return new ProfileInactivePresenter(inactiveInteractor, currentUserHolder, errorHandler, flowRouter, systemMessageNotifier, currentUserHolder2, urlConfig, schedulersProvider);
  }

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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
