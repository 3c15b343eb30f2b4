/*
 * Assembles an InfoDumpRepository from four scope lookups: local push storage, a schedulers
 * provider, an InfoDumpHolder and the current-user holder. The lookups run in that order against
 * the scope passed in, and the results go straight to the constructor. No scope or singleton flag
 * is set, so the factory caches nothing between calls.
 */
package io.ralravio.core.data.infoDump;

import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.CurrentUserHolder;
import io.ralravio.core.storage.database.PushLocalRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class InfoDumpRepository__Factory implements Factory<InfoDumpRepository> {
  @Override
  public InfoDumpRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PushLocalRepository component = (io.ralravio.core.storage.database.PushLocalRepository) targetScope.getInstance(io.ralravio.core.storage.database.PushLocalRepository.class);
    SchedulersProvider component1 = (io.ralravio.core.schedulers.SchedulersProvider) targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    // Whether callers share one InfoDumpHolder depends on how that class is bound in the scope,
    // not on this factory.
    InfoDumpHolder component2 = (io.ralravio.core.data.infoDump.InfoDumpHolder) targetScope.getInstance(io.ralravio.core.data.infoDump.InfoDumpHolder.class);
    CurrentUserHolder component3 = (io.ralravio.core.storage.CurrentUserHolder) targetScope.getInstance(io.ralravio.core.storage.CurrentUserHolder.class);
    return new InfoDumpRepository(component
        , component1
        , component2
        , component3
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Returning false keeps InfoDumpRepository outside Toothpick's releasable handling.
   */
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
