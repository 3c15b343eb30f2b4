/*
 * Creates CaptchaPresenter instances for Toothpick. createInstance looks up six collaborators in
 * the scope returned by getTargetScope, which is the caller's own scope, then calls the
 * constructor with them. The flag methods each return false, marking the presenter as unscoped and
 * neither a singleton nor releasable.
 */
package io.ralravio.ui.captcha;

import io.ralravio.core.network.host.UrlConfig;
import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.system.message.SystemMessageNotifier;

import toothpick.Factory;
import toothpick.Scope;

public final class CaptchaPresenter__Factory implements Factory<CaptchaPresenter> {
  @Override
  public CaptchaPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CaptchaInteractor captchaInteractor = targetScope.getInstance(io.ralravio.ui.captcha.CaptchaInteractor.class);
    FlowRouter flowRouter = targetScope.getInstance(io.ralravio.core.presentation.flow.FlowRouter.class);
    SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(io.ralravio.core.system.message.SystemMessageNotifier.class);
    UrlConfig urlConfig = targetScope.getInstance(io.ralravio.core.network.host.UrlConfig.class);
    // CaptchaBundle is requested from the same scope as the services, so the presenter gets
    // whichever bundle that scope supplies rather than one passed in directly.
    CaptchaBundle captchaBundle = targetScope.getInstance(io.ralravio.ui.captcha.CaptchaBundle.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    // All lookups above finish before the constructor runs, so a lookup that fails leaves no
    // half-built presenter.
    return new CaptchaPresenter(captchaInteractor, flowRouter, systemMessageNotifier, urlConfig, captchaBundle, schedulersProvider);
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
  public boolean hasProvidesSingletonAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
