/*
 * Builds a DeleteProfileConfirmPresenter for Toothpick by taking its six collaborators from the
 * scope it is given and passing them to the constructor. The other methods report no scope,
 * singleton or releasable marking, so each request yields a new presenter resolved in the caller's
 * scope.
 */
package io.ralravio.ui.profile.deleteprofile;

import io.ralravio.core.data.auth.repository.AuthRepository;
import io.ralravio.core.data.profile.repository.ProfileRepository;
import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class DeleteProfileConfirmPresenter__Factory implements Factory<DeleteProfileConfirmPresenter> {
  @Override
  public DeleteProfileConfirmPresenter createInstance(Scope scope) {
    // Lookups run in constructor-argument order, and if any one throws, the exception leaves
    // createInstance before a presenter exists.
    Scope targetScope = getTargetScope(scope);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    ProfileRepository profileRepository = targetScope.getInstance(ProfileRepository.class);
    AuthRepository authRepository = targetScope.getInstance(AuthRepository.class);
    SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
    return new DeleteProfileConfirmPresenter(flowRouter, errorHandler, schedulersProvider, profileRepository, authRepository, systemMessageNotifier);
  }

  @Override
  public boolean hasScopeAnnotation() {
    // All five annotation checks return false, so Toothpick neither caches the result nor ties it
    // to a named scope.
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
    // Returning the argument unchanged means dependencies come from whichever scope asked for the
    // presenter.
    return scope;
  }
}
