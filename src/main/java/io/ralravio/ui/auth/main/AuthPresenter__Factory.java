/*
 * Builds an AuthPresenter from seven collaborators resolved one by one from the scope given to
 * createInstance, then passes them to its constructor in the same order. Together they cover the
 * login logic, error handling, flow navigation, user messages, captcha requests, threading and
 * string resources. The scope is used unchanged, and the false annotation flags mean Toothpick
 * keeps no shared presenter, so every call constructs a new one.
 */
package io.ralravio.ui.auth.main;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthPresenter__Factory implements Factory<io.ralravio.ui.auth.main.AuthPresenter> {
  @Override
  public io.ralravio.ui.auth.main.AuthPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // AuthInteractor is looked up by interface, so the scope needs a binding for it. Such a
    // binding might point at AuthInteractorImpl, whose factory appears above.
    io.ralravio.ui.auth.main.AuthInteractor authInteractor = targetScope.getInstance(io.ralravio.ui.auth.main.AuthInteractor.class);
    io.ralravio.ui.global.ErrorHandler errorHandler = targetScope.getInstance(io.ralravio.ui.global.ErrorHandler.class);
    io.ralravio.core.presentation.flow.FlowRouter flowRouter = targetScope.getInstance(io.ralravio.core.presentation.flow.FlowRouter.class);
    io.ralravio.core.system.message.SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(io.ralravio.core.system.message.SystemMessageNotifier.class);
    // Among the presenters in this document, only this one resolves a CaptchaRequestNotifier, so
    // scopes that create it must provide one as well.
    io.ralravio.core.system.navigation.CaptchaRequestNotifier captchaRequestNotifier = targetScope.getInstance(io.ralravio.core.system.navigation.CaptchaRequestNotifier.class);
    io.ralravio.core.schedulers.SchedulersProvider schedulersProvider = targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    io.ralravio.core.system.resources.ResourceManager resourceManager = targetScope.getInstance(io.ralravio.core.system.resources.ResourceManager.class);
    // The constructor takes seven parameters of distinct types, so the argument order is checked
    // at compile time.
    return new io.ralravio.ui.auth.main.AuthPresenter(authInteractor
    , errorHandler
    , flowRouter
    , systemMessageNotifier
    , captchaRequestNotifier
    , schedulersProvider
    , resourceManager
    );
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
