/*
 * Provides an AddUserNotePresenter by resolving an error handler, a flow router, the note
 * interactor, an AddUserNoteBundle and a schedulers provider from one scope. It passes them to the
 * constructor in that order. With no scope or singleton flag set, Toothpick builds a fresh
 * presenter each time.
 */
package io.ralravio.ui.userinfo;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class AddUserNotePresenter__Factory implements Factory<AddUserNotePresenter> {
  @Override
  public AddUserNotePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    AddUserNoteInteractor addUserNoteInteractor = targetScope.getInstance(AddUserNoteInteractor.class);
    // The bundle is fetched from the scope like any other dependency. The presenter gets the
    // instance that the scope chain supplies for AddUserNoteBundle when it is created.
    AddUserNoteBundle addUserNoteBundle = targetScope.getInstance(AddUserNoteBundle.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // Five positional arguments, with the error handler first, matching this constructor's order.
    return new AddUserNotePresenter(errorHandler, flowRouter, addUserNoteInteractor, addUserNoteBundle, schedulersProvider);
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // Unscoped: the factory works from whichever scope requests it.
    return false;
  }
}
