/*
 * Assembles a DeferredPostsSendPresenter from six objects found in the requesting Toothpick scope:
 * the send interactor, a flow router, a DeferredBundle, the error handler, a system message
 * notifier and a schedulers provider. The lookups run one after another in the constructor's
 * argument order, and then the constructor is called once. The scope is used as given and every
 * annotation flag is false, so nothing here asks Toothpick to keep the presenter.
 */
package io.ralravio.ui.deferredposts.send;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for io.ralravio.ui.deferredposts.send.DeferredPostsSendPresenter. */
@SuppressWarnings({"rawtypes", "unchecked", "CanBeFinal"})
public final class DeferredPostsSendPresenter__Factory implements Factory<io.ralravio.ui.deferredposts.send.DeferredPostsSendPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public io.ralravio.ui.deferredposts.send.DeferredPostsSendPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The interactor is requested by its interface type, so which implementation arrives depends
    // on what the scope has bound to that interface.
    io.ralravio.ui.deferredposts.send.DeferredPostsSendInteractor param1 = (io.ralravio.ui.deferredposts.send.DeferredPostsSendInteractor)targetScope.getInstance(io.ralravio.ui.deferredposts.send.DeferredPostsSendInteractor.class);
    io.ralravio.core.presentation.flow.FlowRouter param2 = (io.ralravio.core.presentation.flow.FlowRouter)targetScope.getInstance(io.ralravio.core.presentation.flow.FlowRouter.class);
    // The bundle comes from the same scope, so it must already be available there when the
    // presenter is created.
    io.ralravio.ui.deferredposts.DeferredBundle param3 = (io.ralravio.ui.deferredposts.DeferredBundle)targetScope.getInstance(io.ralravio.ui.deferredposts.DeferredBundle.class);
    io.ralravio.ui.global.ErrorHandler param4 = (io.ralravio.ui.global.ErrorHandler)targetScope.getInstance(io.ralravio.ui.global.ErrorHandler.class);
    io.ralravio.core.system.message.SystemMessageNotifier param5 = (io.ralravio.core.system.message.SystemMessageNotifier)targetScope.getInstance(io.ralravio.core.system.message.SystemMessageNotifier.class);
    io.ralravio.core.schedulers.SchedulersProvider param6 = (io.ralravio.core.schedulers.SchedulersProvider)targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    return new io.ralravio.ui.deferredposts.send.DeferredPostsSendPresenter(param1, param2, param3, param4, param5, param6);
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
