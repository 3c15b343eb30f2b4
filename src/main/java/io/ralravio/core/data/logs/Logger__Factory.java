/*
 * Produces a Logger from two scope lookups, local log storage and a schedulers provider, passed to
 * the constructor in that order. The factory holds no state, so one factory can serve many scopes,
 * and every call resolves the dependencies again.
 */
package io.ralravio.core.data.logs;

import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.database.LogLocalRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class Logger__Factory implements Factory<Logger> {
  @Override
  public Logger createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    LogLocalRepository component = (io.ralravio.core.storage.database.LogLocalRepository) targetScope.getInstance(io.ralravio.core.storage.database.LogLocalRepository.class);
    SchedulersProvider component1 = (io.ralravio.core.schedulers.SchedulersProvider) targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    return new Logger(component
        , component1
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the argument means the Logger is built in whichever scope asks for it, not in a
    // scope fixed by an annotation.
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
