/*
 * Creates a ProfileSettingsPresenter for Toothpick by taking its five collaborators from the given
 * scope and passing them to the constructor. All annotation flags report false, so the presenter
 * is unscoped.
 */
package io.ralravio.ui.profile.settings;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.CurrentUserHolder;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfileSettingsPresenter__Factory implements Factory<ProfileSettingsPresenter> {
  @Override
  public ProfileSettingsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The interactor is requested by its interface, so the presenter gets whatever implementation
    // the scope binds for ProfileSettingsInteractor.
    ProfileSettingsInteractor profileSettingsInteractor = targetScope.getInstance(ProfileSettingsInteractor.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    CurrentUserHolder currentUserHolder = targetScope.getInstance(CurrentUserHolder.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    // The five parameter types are distinct, so a misordered argument fails to compile instead of
    // wiring in the wrong collaborator.
    return new ProfileSettingsPresenter(profileSettingsInteractor, schedulersProvider, currentUserHolder, errorHandler, flowRouter);
  }

  /**
   * Returning the incoming scope means every lookup above sees that scope's bindings.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
