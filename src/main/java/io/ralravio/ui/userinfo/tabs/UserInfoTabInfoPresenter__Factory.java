/*
 * Builds a UserInfoTabInfoPresenter for the Toothpick injector by taking its four collaborators
 * from the given scope and passing them to the constructor in its parameter order. The annotation
 * methods all answer false and the target scope is the caller's own, so this factory ties the
 * presenter to no scope and makes it no singleton.
 */
package io.ralravio.ui.userinfo.tabs;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.ui.userinfo.UserInfoBundle;
import io.ralravio.ui.userinfo.UserInfoInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class UserInfoTabInfoPresenter__Factory implements Factory<UserInfoTabInfoPresenter> {
  @Override
  public UserInfoTabInfoPresenter createInstance(Scope scope) {
    // Lookups run against the scope the caller passed in, because getTargetScope returns it
    // unchanged.
    Scope targetScope = getTargetScope(scope);
    UserInfoInteractor userInfoInteractor = targetScope.getInstance(UserInfoInteractor.class);
    FlowRouter router = targetScope.getInstance(FlowRouter.class);
    UserInfoBundle bundle = targetScope.getInstance(UserInfoBundle.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    return new UserInfoTabInfoPresenter(userInfoInteractor, router, bundle, schedulersProvider);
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
