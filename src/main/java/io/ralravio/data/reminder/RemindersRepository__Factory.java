/*
 * Supplies RemindersRepository to Toothpick by resolving RalravioApi, a local reminders store, a
 * summary mapper and a schedulers provider from the requesting scope.
 */
package io.ralravio.data.reminder;

import io.ralravio.core.network.RalravioApi;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.database.RemindersLocalRepository;
import io.ralravio.data.mappers.RemindersSummaryMapper;

import toothpick.Factory;
import toothpick.Scope;

public final class RemindersRepository__Factory implements Factory<RemindersRepository> {
  @Override
  public RemindersRepository createInstance(Scope scope) {
    // Computed once and reused for all four lookups; since getTargetScope returns its argument,
    // this is simply the scope passed in.
    Scope targetScope = getTargetScope(scope);
    RalravioApi ralravioApi = targetScope.getInstance(RalravioApi.class);
    RemindersLocalRepository remindersLocalRepository = targetScope.getInstance(RemindersLocalRepository.class);
    RemindersSummaryMapper remindersSummaryMapper = targetScope.getInstance(RemindersSummaryMapper.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // The four arguments have distinct types, so the compiler rejects any order that does not
    // match the constructor.
    return new RemindersRepository(ralravioApi, remindersLocalRepository, remindersSummaryMapper, schedulersProvider);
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * All five flags are false, so RemindersRepository is unscoped and no instance from this factory
   * is held for reuse.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
