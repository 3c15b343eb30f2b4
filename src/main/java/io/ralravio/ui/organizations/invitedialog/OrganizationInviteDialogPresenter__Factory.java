/*
 * Builds an OrganizationInviteDialogPresenter for Toothpick by fetching its router, interactor,
 * schedulers, dialog bundle and error handler from the requesting scope. The interactor is
 * requested as a type like any other, so this factory depends on one for
 * OrganizationInviteDialogInteractor being reachable from the same scope. Every flag method
 * returns false, and getTargetScope returns its argument unchanged.
 */
package io.ralravio.ui.organizations.invitedialog;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class OrganizationInviteDialogPresenter__Factory implements Factory<OrganizationInviteDialogPresenter> {
  @Override
  public OrganizationInviteDialogPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);

    // The OrganizationInviteDialogBundle comes from the scope too, so whoever opens the dialog
    // must have bound it there before the presenter is requested.
    return new OrganizationInviteDialogPresenter(
      targetScope.getInstance(FlowRouter.class),
      targetScope.getInstance(OrganizationInviteDialogInteractor.class),
      targetScope.getInstance(SchedulersProvider.class),
      targetScope.getInstance(OrganizationInviteDialogBundle.class),
      targetScope.getInstance(ErrorHandler.class)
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
