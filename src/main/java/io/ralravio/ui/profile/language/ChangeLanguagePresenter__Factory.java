/*
 * Provides ChangeLanguagePresenter instances to Toothpick, each built from a flow router, an error
 * handler, a LanguageRepository and a schedulers provider resolved in the scope passed to
 * createInstance. All annotation checks return false, so the presenter is neither cached nor bound
 * to a particular scope.
 */
package io.ralravio.ui.profile.language;

import io.ralravio.core.data.profile.LanguageRepository;
import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class ChangeLanguagePresenter__Factory implements Factory<ChangeLanguagePresenter> {
  @Override
  public ChangeLanguagePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    // LanguageRepository is the only dependency here that the other profile presenter factories in
    // this package set do not also request.
    LanguageRepository languageRepository = targetScope.getInstance(LanguageRepository.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    return new ChangeLanguagePresenter(flowRouter, errorHandler, languageRepository, schedulersProvider);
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
  public boolean hasProvidesSingletonAnnotation() {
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
