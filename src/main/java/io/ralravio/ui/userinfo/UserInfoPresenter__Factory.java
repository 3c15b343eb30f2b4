/*
 * Supplies a UserInfoPresenter by resolving ten dependencies from a single target scope and
 * passing them positionally to its constructor. These are the interactor, presence, URL and
 * clipboard repositories, an error handler, a flow router, a CurrentUserHolder, a system message
 * notifier, a UserInfoBundle and a schedulers provider. The interactor in turn comes from whatever
 * the scope binds for UserInfoInteractor. With all flags false, a new presenter is built for each
 * request and kept by no scope.
 */
package io.ralravio.ui.userinfo;

import io.ralravio.core.data.clipboard.ClipboardRepository;
import io.ralravio.core.data.presence.PresenceRepository;
import io.ralravio.core.data.url.UrlRepository;
import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.CurrentUserHolder;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class UserInfoPresenter__Factory implements Factory<UserInfoPresenter> {
  @Override
  public UserInfoPresenter createInstance(Scope scope) {
    // Fetching the target scope once keeps all ten lookups on the caller's scope chain.
    Scope targetScope = getTargetScope(scope);
    UserInfoInteractor userInfoInteractor = targetScope.getInstance(UserInfoInteractor.class);
    PresenceRepository presenceRepository = targetScope.getInstance(PresenceRepository.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    CurrentUserHolder currentUserHolder = targetScope.getInstance(CurrentUserHolder.class);
    SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
    UrlRepository urlRepository = targetScope.getInstance(UrlRepository.class);
    ClipboardRepository clipboardRepository = targetScope.getInstance(ClipboardRepository.class);
    // The UserInfoBundle is resolved like the services around it. The presenter gets the instance
    // the scope chain supplies for that type when it is created.
    UserInfoBundle userInfoBundle = targetScope.getInstance(UserInfoBundle.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // Ten positional arguments in the constructor's order. Changing that signature requires the
    // lookups and this call to change with it.
    return new UserInfoPresenter(userInfoInteractor, presenceRepository, errorHandler, flowRouter, currentUserHolder, systemMessageNotifier, urlRepository, clipboardRepository, userInfoBundle, schedulersProvider);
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
    // Not a singleton, so two requests yield two presenters.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the argument makes the requesting scope the one used for every lookup.
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
