/*
 * Supplies TooltipPresenter instances through Toothpick. createInstance resolves a FlowRouter and
 * then a TooltipBundle from the scope it is handed and passes them to the constructor in that
 * order. All five flag methods answer false, so no scope, singleton or releasable marking is
 * attached to the presenter.
 */
package io.ralravio.ui.chat.tooltip;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class TooltipPresenter__Factory implements Factory<TooltipPresenter> {
  @Override
  public TooltipPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.core.presentation.flow.FlowRouter flowRouter = (io.ralravio.core.presentation.flow.FlowRouter) targetScope.getInstance(io.ralravio.core.presentation.flow.FlowRouter.class);
    TooltipBundle tooltipBundle = (TooltipBundle) targetScope.getInstance(TooltipBundle.class);
    return new TooltipPresenter(
        flowRouter,
        tooltipBundle
    );
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  // Returns the caller's scope unchanged, so both lookups start there and fall back to its
  // parents.
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;

  }
}
