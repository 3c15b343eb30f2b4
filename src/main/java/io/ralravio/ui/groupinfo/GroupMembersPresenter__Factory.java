/*
 * Builds a GroupMembersPresenter from its interactor, the GroupInfoBundle, a flow router, the
 * error handler and a schedulers provider. Each is looked up in the requesting Toothpick scope in
 * constructor order. The scope is not redirected and every annotation flag is false, so no caching
 * of the presenter is requested here.
 */
package io.ralravio.ui.groupinfo;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for io.ralravio.ui.groupinfo.GroupMembersPresenter. */
@SuppressWarnings({"rawtypes", "unchecked", "CanBeFinal"})
public final class GroupMembersPresenter__Factory implements Factory<io.ralravio.ui.groupinfo.GroupMembersPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public io.ralravio.ui.groupinfo.GroupMembersPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The interactor is requested through the GroupMembersInteractor interface, so the scope's
    // binding picks the implementation.
    io.ralravio.ui.groupinfo.GroupMembersInteractor param1 = (io.ralravio.ui.groupinfo.GroupMembersInteractor)targetScope.getInstance(io.ralravio.ui.groupinfo.GroupMembersInteractor.class);
    io.ralravio.ui.groupinfo.GroupInfoBundle param2 = (io.ralravio.ui.groupinfo.GroupInfoBundle)targetScope.getInstance(io.ralravio.ui.groupinfo.GroupInfoBundle.class);
    io.ralravio.core.presentation.flow.FlowRouter param3 = (io.ralravio.core.presentation.flow.FlowRouter)targetScope.getInstance(io.ralravio.core.presentation.flow.FlowRouter.class);
    io.ralravio.ui.global.ErrorHandler param4 = (io.ralravio.ui.global.ErrorHandler)targetScope.getInstance(io.ralravio.ui.global.ErrorHandler.class);
    io.ralravio.core.schedulers.SchedulersProvider param5 = (io.ralravio.core.schedulers.SchedulersProvider)targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    return new io.ralravio.ui.groupinfo.GroupMembersPresenter(param1, param2, param3, param4, param5);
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
    // Like the other four flags, false means the factory itself does not mark the presenter for
    // reuse within the scope.
    return false;
  }
}
