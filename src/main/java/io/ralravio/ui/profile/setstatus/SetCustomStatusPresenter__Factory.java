/*
 * Supplies Toothpick with SetCustomStatusPresenter objects, resolving an error handler, router,
 * status interactor, scheduler provider, SetCustomStatusBundle and message notifier from the
 * requesting scope. The bundle is resolved from the scope like the services, so what the presenter
 * receives depends on what that scope provides for that type.
 */
package io.ralravio.ui.profile.setstatus;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes","unchecked"})
public final class SetCustomStatusPresenter__Factory implements Factory<SetCustomStatusPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public SetCustomStatusPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ErrorHandler errorHandler = (ErrorHandler)targetScope.getInstance(ErrorHandler.class);
    FlowRouter router = (FlowRouter)targetScope.getInstance(FlowRouter.class);
    SetCustomStatusInteractor interactor = (SetCustomStatusInteractor)targetScope.getInstance(SetCustomStatusInteractor.class);
    SchedulersProvider schedulersProvider = (SchedulersProvider)targetScope.getInstance(SchedulersProvider.class);
    // The bundle comes from the scope rather than from a method argument, so whatever the scope
    // resolves for SetCustomStatusBundle is the one the presenter uses.
    SetCustomStatusBundle setCustomStatusBundle = (SetCustomStatusBundle)targetScope.getInstance(SetCustomStatusBundle.class);
    SystemMessageNotifier notifier = (SystemMessageNotifier)targetScope.getInstance(SystemMessageNotifier.class);
    // Arguments follow the constructor's parameter order.
    return new SetCustomStatusPresenter(errorHandler
    , router
    , interactor
    , schedulersProvider
    , setCustomStatusBundle
    , notifier
    );
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // Every annotation flag is false, so each request gets a fresh, uncached presenter.
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
