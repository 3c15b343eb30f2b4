/*
 * Builds PinsPresenter for Toothpick by resolving eight dependencies from the requesting scope and
 * passing them to its constructor. These include the PinsInteractor interface, a PinsBundle, the
 * URL repository and a resource manager. getTargetScope returns its argument unchanged, and every
 * flag method returns false.
 */
package io.ralravio.ui.pins;

import io.ralravio.core.data.url.UrlRepository;
import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.core.system.resources.ResourceManager;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class PinsPresenter__Factory implements Factory<PinsPresenter> {
  @Override
  public PinsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);

    // PinsInteractor is requested by interface, so the scope needs it bound, for example to what
    // PinsInteractorImpl__Factory builds. PinsBundle must also be bound before this runs. Any
    // lookup that fails stops construction before the presenter exists.
    return new PinsPresenter(
      targetScope.getInstance(PinsInteractor.class),
      targetScope.getInstance(ErrorHandler.class),
      targetScope.getInstance(FlowRouter.class),
      targetScope.getInstance(SystemMessageNotifier.class),
      targetScope.getInstance(ResourceManager.class),
      targetScope.getInstance(UrlRepository.class),
      targetScope.getInstance(PinsBundle.class),
      targetScope.getInstance(SchedulersProvider.class)
    );
  }

  @Override
  public boolean hasScopeAnnotation() {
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
