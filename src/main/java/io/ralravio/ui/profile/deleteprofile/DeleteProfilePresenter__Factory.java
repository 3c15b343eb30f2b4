/*
 * Supplies Toothpick with DeleteProfilePresenter instances, each built from five dependencies
 * looked up in the requesting scope. Every annotation flag is false and the target scope is the
 * given one, so nothing is cached and each request gets a fresh presenter.
 */
package io.ralravio.ui.profile.deleteprofile;

import io.ralravio.core.data.profile.repository.ProfileRepository;
import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class DeleteProfilePresenter__Factory implements Factory<DeleteProfilePresenter> {
  @Override
  public DeleteProfilePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    // The ProfileRepository found here is held in authRepository and becomes the second
    // constructor argument.
    ProfileRepository authRepository = targetScope.getInstance(ProfileRepository.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
    return new DeleteProfilePresenter(flowRouter, authRepository, errorHandler, schedulersProvider, systemMessageNotifier);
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
    // Resolution stays in the same scope the request came from, not a parent or named scope.
    return scope;
  }
}
