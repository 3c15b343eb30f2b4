/*
 * Toothpick factory that assembles SyncDataManagerImpl from five dependencies taken from the scope
 * it is given: an Android Context, the auth, users and chats repositories, and a
 * SchedulersProvider. createInstance resolves them one after another through getTargetScope, which
 * returns that same scope, and then passes them to the constructor. The flag methods all return
 * false, so no scope, singleton or releasable annotation is reported.
 */
package io.ralravio.core.data.sync;

import android.content.Context;

import io.ralravio.core.data.auth.repository.AuthRepository;
import io.ralravio.core.data.chats.repository.ChatsRepository;
import io.ralravio.core.data.user.repository.UsersRepository;
import io.ralravio.core.schedulers.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class SyncDataManagerImpl__Factory implements Factory<SyncDataManagerImpl> {
  @Override
  public SyncDataManagerImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    AuthRepository user = targetScope.getInstance(AuthRepository.class);
    UsersRepository userStore = targetScope.getInstance(UsersRepository.class);
    ChatsRepository groupStore = targetScope.getInstance(ChatsRepository.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // Arguments follow the constructor's parameter order. The variable names user, userStore and
    // groupStore differ from the type names of the repositories they hold.
    SyncDataManagerImpl syncDataManagerImpl = new SyncDataManagerImpl(context, user, userStore, groupStore, schedulersProvider);
    return syncDataManagerImpl;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
