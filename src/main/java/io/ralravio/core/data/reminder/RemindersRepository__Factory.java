/*
 * Creates a RemindersRepository for Toothpick by resolving five collaborators from the requesting
 * scope: the reminder API, the local reminders store, the summary mapper, the schedulers provider
 * and the DTO mapper. They go to the constructor positionally, so their order must follow its
 * parameter list. No scope or singleton flag is set, so the injector builds a fresh repository for
 * each request.
 */
package io.ralravio.core.data.reminder;

import io.ralravio.core.data.reminder.mapper.ReminderDtoMapper;
import io.ralravio.core.data.reminder.model.RemindersSummaryMapper;
import io.ralravio.core.network.reminder.ReminderApi;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.database.RemindersLocalRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class RemindersRepository__Factory implements Factory<RemindersRepository> {
  @Override
  public RemindersRepository createInstance(Scope scope) {
    // Lookups go through getTargetScope, which here is the passed scope itself.
    Scope targetScope = getTargetScope(scope);
    ReminderApi reminderApi = targetScope.getInstance(ReminderApi.class);
    RemindersLocalRepository repository = targetScope.getInstance(RemindersLocalRepository.class);
    RemindersSummaryMapper remindersSummaryMapper = targetScope.getInstance(RemindersSummaryMapper.class);
    SchedulersProvider schedlers = targetScope.getInstance(SchedulersProvider.class);
    ReminderDtoMapper reminderDtoMapper = targetScope.getInstance(ReminderDtoMapper.class);
    return new RemindersRepository(reminderApi, repository, remindersSummaryMapper, schedlers, reminderDtoMapper);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
}
