/*
 * Assembles a FilePickerPresenter from five dependencies resolved in the requesting Toothpick
 * scope: the picker interactor, a FileSendBundle, a flow router, a schedulers provider and a
 * current user holder. They are looked up in constructor order and passed straight through. The
 * scope is used as given and all annotation flags are false.
 */
package io.ralravio.ui.filepicker;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for io.ralravio.ui.filepicker.FilePickerPresenter. */
@SuppressWarnings({"rawtypes", "unchecked", "CanBeFinal"})
public final class FilePickerPresenter__Factory implements Factory<io.ralravio.ui.filepicker.FilePickerPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public io.ralravio.ui.filepicker.FilePickerPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The interactor is requested by its interface type, so the scope's bindings decide which
    // implementation is supplied.
    io.ralravio.ui.filepicker.FilePickerInteractor param1 = (io.ralravio.ui.filepicker.FilePickerInteractor)targetScope.getInstance(io.ralravio.ui.filepicker.FilePickerInteractor.class);
    io.ralravio.ui.filepicker.FileSendBundle param2 = (io.ralravio.ui.filepicker.FileSendBundle)targetScope.getInstance(io.ralravio.ui.filepicker.FileSendBundle.class);
    io.ralravio.core.presentation.flow.FlowRouter param3 = (io.ralravio.core.presentation.flow.FlowRouter)targetScope.getInstance(io.ralravio.core.presentation.flow.FlowRouter.class);
    io.ralravio.core.schedulers.SchedulersProvider param4 = (io.ralravio.core.schedulers.SchedulersProvider)targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    io.ralravio.core.storage.CurrentUserHolder param5 = (io.ralravio.core.storage.CurrentUserHolder)targetScope.getInstance(io.ralravio.core.storage.CurrentUserHolder.class);
    // The arguments must follow the constructor's parameter list. All five types differ, so a
    // misordered argument fails to compile rather than silently swapping values. The listed order
    // is also the order in which Toothpick resolves them.
    return new io.ralravio.ui.filepicker.FilePickerPresenter(param1, param2, param3, param4, param5);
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
  public boolean hasScopeAnnotation() {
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
}
