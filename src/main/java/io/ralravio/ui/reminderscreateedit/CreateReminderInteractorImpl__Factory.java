/*
 * Creates CreateReminderInteractorImpl instances for Toothpick from a reminders repository and a
 * posts repository taken from the scope passed in. getTargetScope returns that scope untouched,
 * and since each annotation check returns false, Toothpick keeps no shared copy.
 */
package io.ralravio.ui.reminderscreateedit;

import io.ralravio.core.data.post.repository.PostsRepository;
import io.ralravio.core.data.reminder.RemindersRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class CreateReminderInteractorImpl__Factory implements Factory<CreateReminderInteractorImpl> {
  @Override
  public CreateReminderInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    RemindersRepository reminderRepository = (RemindersRepository) targetScope.getInstance(RemindersRepository.class);
    PostsRepository postsRepository = (PostsRepository) targetScope.getInstance(PostsRepository.class);
    // The reminders repository comes first and the posts repository second, matching the
    // constructor's parameter order.
    return new CreateReminderInteractorImpl(reminderRepository, postsRepository);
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
