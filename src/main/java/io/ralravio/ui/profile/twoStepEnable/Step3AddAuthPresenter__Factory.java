/*
 * Creates a Step3AddAuthPresenter for Toothpick from eight collaborators found in the scope given
 * to createInstance. Besides the error handler, router, interactor, notifier, resource manager and
 * schedulers, it needs a clipboard repository and an Android Context. Every lookup uses the
 * caller's own scope, as returned by getTargetScope, and all annotation flags report false.
 */
package io.ralravio.ui.profile.twoStepEnable;

import android.content.Context;

import io.ralravio.core.data.clipboard.ClipboardRepository;
import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.core.system.resources.ResourceManager;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class Step3AddAuthPresenter__Factory implements Factory<Step3AddAuthPresenter> {
  @Override
  public Step3AddAuthPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    ClipboardRepository clipboardRepository = targetScope.getInstance(ClipboardRepository.class);
    // Requested by interface type, so the scope's binding for Step3AddAuthInteractor decides the
    // implementation.
    Step3AddAuthInteractor step3AddAuthInteractor = targetScope.getInstance(Step3AddAuthInteractor.class);
    SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    // Context is abstract, so this lookup succeeds only if the scope holds a Context binding. That
    // binding decides which Context the presenter gets.
    Context context = targetScope.getInstance(Context.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // The arguments follow the constructor's order, and the eight types are all different, so
    // swapping two of them fails to compile.
    return new Step3AddAuthPresenter(errorHandler, flowRouter, clipboardRepository, step3AddAuthInteractor, systemMessageNotifier, resourceManager, context, schedulersProvider);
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
