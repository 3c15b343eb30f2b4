/*
 * Builds an InvitePresenter by resolving six collaborators from the requesting scope and passing
 * them to its constructor in the order they are fetched. The scope must already bind InviteBundle
 * and each of the other types, or a lookup fails and no presenter is made.
 */
package io.ralravio.ui.invites.details;

import io.ralravio.core.data.clipboard.ClipboardRepository;
import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.system.message.SystemMessageNotifier;

import toothpick.Factory;
import toothpick.Scope;

public final class InvitePresenter__Factory implements Factory<InvitePresenter> {
  @Override
  public InvitePresenter createInstance(Scope scope) {
    // Resolved once so all six lookups use the same scope, which getTargetScope returns as the
    // argument itself.
    Scope targetScope = getTargetScope(scope);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    InviteBundle inviteBundle = targetScope.getInstance(InviteBundle.class);
    SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
    InviteInteractor inviteInteractor = targetScope.getInstance(InviteInteractor.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    ClipboardRepository clipboardRepository = targetScope.getInstance(ClipboardRepository.class);
    return new InvitePresenter(flowRouter, inviteBundle, systemMessageNotifier, inviteInteractor, schedulersProvider, clipboardRepository);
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
  public boolean hasProvidesReleasableAnnotation() {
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

  /**
   * Each annotation flag here returns false, so Toothpick treats the presenter as unscoped rather
   * than tied to one scope.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
