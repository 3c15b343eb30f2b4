/*
 * Builds an ErrorHandler, the type that the deferred-posts send presenter factory and the group
 * info, chats and members presenter factories request. It wires the handler with a Cicerone
 * router, the auth repository, a resource manager and a schedulers provider taken from the
 * requesting Toothpick scope. No annotation flag is set, so this factory does not itself make the
 * handler shared: each createInstance call constructs a fresh object.
 */
package io.ralravio.ui.global;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for io.ralravio.ui.global.ErrorHandler. */
@SuppressWarnings({"rawtypes", "unchecked", "CanBeFinal"})
public final class ErrorHandler__Factory implements Factory<io.ralravio.ui.global.ErrorHandler> {
  @Override
  @SuppressWarnings("unchecked")
  public io.ralravio.ui.global.ErrorHandler createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Unlike the FlowRouter the presenters take, this is the Cicerone Router type, so the scope
    // must be able to supply that class.
    com.github.terrakok.cicerone.Router param1 = (com.github.terrakok.cicerone.Router)targetScope.getInstance(com.github.terrakok.cicerone.Router.class);
    io.ralravio.core.data.auth.repository.AuthRepository param2 = (io.ralravio.core.data.auth.repository.AuthRepository)targetScope.getInstance(io.ralravio.core.data.auth.repository.AuthRepository.class);
    io.ralravio.core.system.resources.ResourceManager param3 = (io.ralravio.core.system.resources.ResourceManager)targetScope.getInstance(io.ralravio.core.system.resources.ResourceManager.class);
    io.ralravio.core.schedulers.SchedulersProvider param4 = (io.ralravio.core.schedulers.SchedulersProvider)targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    return new io.ralravio.ui.global.ErrorHandler(param1, param2, param3, param4);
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
