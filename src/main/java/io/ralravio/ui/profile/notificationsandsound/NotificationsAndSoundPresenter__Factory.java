/*
 * Assembles a NotificationsAndSoundPresenter from five collaborators found in the requesting scope
 * and passes them to its constructor in the order fetched. With every annotation flag false,
 * Toothpick creates a separate presenter per request.
 */
package io.ralravio.ui.profile.notificationsandsound;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationsAndSoundPresenter__Factory implements Factory<NotificationsAndSoundPresenter> {
  @Override
  public NotificationsAndSoundPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // The interactor is resolved by the NotificationsAndSoundInteractor class itself, which the
    // companion factory builds from a ProfileRepository unless the scope binds that class
    // otherwise.
    NotificationsAndSoundInteractor interactor = targetScope.getInstance(NotificationsAndSoundInteractor.class);
    SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
    return new NotificationsAndSoundPresenter(flowRouter, errorHandler, schedulersProvider, interactor, systemMessageNotifier);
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
    // Dependencies are looked up in exactly the scope the request arrived with.
    return scope;
  }
}
