/*
 * Builds a FileViewerVideoPresenter by fetching its video interactor, flow router, system message
 * notifier and resource manager from the requesting Toothpick scope. It hands them to the
 * constructor in that order. Each getInstance call is made before construction, so a missing
 * binding stops creation before any presenter exists. The scope is not redirected and every
 * annotation flag is false.
 */
package io.ralravio.ui.fileViewerVideo;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for io.ralravio.ui.fileViewerVideo.FileViewerVideoPresenter. */
@SuppressWarnings({"rawtypes", "unchecked", "CanBeFinal"})
public final class FileViewerVideoPresenter__Factory implements Factory<io.ralravio.ui.fileViewerVideo.FileViewerVideoPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public io.ralravio.ui.fileViewerVideo.FileViewerVideoPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Asking for the interactor interface rather than the Impl class leaves the choice of
    // implementation to the scope's bindings.
    io.ralravio.ui.fileViewerVideo.FileViewerVideoInteractor param1 = (io.ralravio.ui.fileViewerVideo.FileViewerVideoInteractor)targetScope.getInstance(io.ralravio.ui.fileViewerVideo.FileViewerVideoInteractor.class);
    io.ralravio.core.presentation.flow.FlowRouter param2 = (io.ralravio.core.presentation.flow.FlowRouter)targetScope.getInstance(io.ralravio.core.presentation.flow.FlowRouter.class);
    io.ralravio.core.system.message.SystemMessageNotifier param3 = (io.ralravio.core.system.message.SystemMessageNotifier)targetScope.getInstance(io.ralravio.core.system.message.SystemMessageNotifier.class);
    io.ralravio.core.system.resources.ResourceManager param4 = (io.ralravio.core.system.resources.ResourceManager)targetScope.getInstance(io.ralravio.core.system.resources.ResourceManager.class);
    return new io.ralravio.ui.fileViewerVideo.FileViewerVideoPresenter(param1, param2, param3, param4);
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
    // False here means no scope annotation is reported, which fits getTargetScope returning the
    // given scope as is.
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
