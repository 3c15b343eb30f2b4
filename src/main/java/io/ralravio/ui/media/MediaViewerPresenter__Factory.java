/*
 * Creates a MediaViewerPresenter by resolving seven collaborators from the requesting scope and
 * calling the constructor once with them. Every annotation flag reports false, so the presenter is
 * marked neither singleton nor releasable and is not tied to a named scope.
 */
package io.ralravio.ui.media;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.core.system.resources.ResourceManager;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class MediaViewerPresenter__Factory implements Factory<MediaViewerPresenter> {
  @Override
  public MediaViewerPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Lookups run one after another; if any getInstance call throws, creation stops there and no
    // presenter is returned.
    MediaViewerInteractor param1 = targetScope.getInstance(MediaViewerInteractor.class);
    ImageViewerBundle param2 = targetScope.getInstance(ImageViewerBundle.class);
    FlowRouter param3 = targetScope.getInstance(FlowRouter.class);
    ErrorHandler param4 = targetScope.getInstance(ErrorHandler.class);
    SystemMessageNotifier param5 = targetScope.getInstance(SystemMessageNotifier.class);
    ResourceManager param6 = targetScope.getInstance(ResourceManager.class);
    SchedulersProvider param7 = targetScope.getInstance(SchedulersProvider.class);

    // Arguments follow the constructor's declared order: interactor, viewer bundle, router, error
    // handler, message notifier, resources, schedulers.
    return new MediaViewerPresenter(param1, param2, param3, param4, param5, param6, param7);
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
