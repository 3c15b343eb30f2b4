/*
 * Builds a GroupChatsPresenter from its interactor, a GroupInfoBundle, the error handler, a flow
 * router and a schedulers provider. All are taken from the requesting Toothpick scope in
 * constructor order. The scope passes through unchanged and all five annotation flags are false,
 * so the factory asks for no caching of the presenter.
 */
package io.ralravio.ui.groupinfo;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for io.ralravio.ui.groupinfo.GroupChatsPresenter. */
@SuppressWarnings({"rawtypes", "unchecked", "CanBeFinal"})
public final class GroupChatsPresenter__Factory implements Factory<io.ralravio.ui.groupinfo.GroupChatsPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public io.ralravio.ui.groupinfo.GroupChatsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The interactor is requested by interface, so the implementation used is whatever the scope
    // binds GroupChatsInteractor to.
    io.ralravio.ui.groupinfo.GroupChatsInteractor param1 = (io.ralravio.ui.groupinfo.GroupChatsInteractor)targetScope.getInstance(io.ralravio.ui.groupinfo.GroupChatsInteractor.class);
    // The group info and group members presenter factories request the same GroupInfoBundle type.
    // Wherever they resolve through one scope, they receive the same binding for it.
    io.ralravio.ui.groupinfo.GroupInfoBundle param2 = (io.ralravio.ui.groupinfo.GroupInfoBundle)targetScope.getInstance(io.ralravio.ui.groupinfo.GroupInfoBundle.class);
    io.ralravio.ui.global.ErrorHandler param3 = (io.ralravio.ui.global.ErrorHandler)targetScope.getInstance(io.ralravio.ui.global.ErrorHandler.class);
    io.ralravio.core.presentation.flow.FlowRouter param4 = (io.ralravio.core.presentation.flow.FlowRouter)targetScope.getInstance(io.ralravio.core.presentation.flow.FlowRouter.class);
    io.ralravio.core.schedulers.SchedulersProvider param5 = (io.ralravio.core.schedulers.SchedulersProvider)targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    return new io.ralravio.ui.groupinfo.GroupChatsPresenter(param1, param2, param3, param4, param5);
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
