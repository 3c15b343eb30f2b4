/*
 * Creates AdvancedOptionsPresenter for Toothpick. It asks the requesting scope for the
 * advanced-options interactor, flow router, system message notifier, clipboard repository and
 * schedulers provider, then passes them to the constructor in that order. The interactor is looked
 * up by its interface, so the presenter gets whatever implementation the scope binds there. All
 * flags are false, meaning no singleton, no scope annotation and nothing releasable, so each
 * request builds a new presenter.
 */
package io.ralravio.ui.advancedoptions;

import toothpick.Factory;
import toothpick.Scope;

public final class AdvancedOptionsPresenter__Factory implements Factory<AdvancedOptionsPresenter> {
  @Override
  public AdvancedOptionsPresenter createInstance(Scope scope) {
    
    Scope targetScope = getTargetScope(scope);
    io.ralravio.ui.advancedoptions.AdvancedOptionsInteractor advancedOptionsInteractor = targetScope.getInstance(io.ralravio.ui.advancedoptions.AdvancedOptionsInteractor.class);
    io.ralravio.core.presentation.flow.FlowRouter flowRouter = targetScope.getInstance(io.ralravio.core.presentation.flow.FlowRouter.class);
    io.ralravio.core.system.message.SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(io.ralravio.core.system.message.SystemMessageNotifier.class);
    io.ralravio.core.data.clipboard.ClipboardRepository clipboardRepository = targetScope.getInstance(io.ralravio.core.data.clipboard.ClipboardRepository.class);
    io.ralravio.core.schedulers.SchedulersProvider schedulersProvider = targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    return new AdvancedOptionsPresenter(advancedOptionsInteractor, flowRouter, systemMessageNotifier, clipboardRepository, schedulersProvider);
  }

  /**
   * Using the caller's scope as the target keeps every dependency lookup in the same scope that
   * asked for the presenter.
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
  public boolean hasProvidesSingletonAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

}
