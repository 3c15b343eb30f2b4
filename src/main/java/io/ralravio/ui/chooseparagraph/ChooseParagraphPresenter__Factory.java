/*
 * Creates ChooseParagraphPresenter objects for Toothpick. It takes a ChooseParagraphBundle and a
 * FlowRouter from the given scope and passes them, in that order, to the constructor. The scope is
 * used as is, and all annotation flags are false.
 */
package io.ralravio.ui.chooseparagraph;

import io.ralravio.core.presentation.flow.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class ChooseParagraphPresenter__Factory implements Factory<ChooseParagraphPresenter> {
  @Override
  public ChooseParagraphPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ChooseParagraphBundle chooseParagraphBundle = targetScope.getInstance(ChooseParagraphBundle.class);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    // Both lookups run before construction, so the bundle must be resolvable from this scope
    // whenever a presenter is requested.
    return new ChooseParagraphPresenter(chooseParagraphBundle, flowRouter);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
}
