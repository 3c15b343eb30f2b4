/*
 * Supplies InfoDumpRepository to Toothpick by pulling the push local store, schedulers, an
 * InfoDumpHolder and the CurrentUserHolder from the requesting scope and passing them to the
 * constructor. The factory caches nothing, so any state shared between repositories lives in the
 * holder objects the scope hands out.
 */
package io.ralravio.data.infoDump;

import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.database.PushLocalRepository;
import io.ralravio.data.user.model.CurrentUserHolder;

import toothpick.Factory;
import toothpick.Scope;

public final class InfoDumpRepository__Factory implements Factory<InfoDumpRepository> {
  @Override
  public InfoDumpRepository createInstance(Scope scope) {
    Scope scope$ = getTargetScope(scope);
    PushLocalRepository pushLocalRepository = scope$.getInstance(PushLocalRepository.class);
    SchedulersProvider schedulersProvider = scope$.getInstance(SchedulersProvider.class);
    // InfoDumpHolder comes from this same package and is looked up by class like the other
    // dependencies.
    InfoDumpHolder holder = scope$.getInstance(InfoDumpHolder.class);
    CurrentUserHolder currentUserHolder = scope$.getInstance(CurrentUserHolder.class);
    // The order matches the constructor: local store, schedulers, holder, then current-user
    // holder.
    return new InfoDumpRepository(pushLocalRepository, schedulersProvider, holder, currentUserHolder);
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
