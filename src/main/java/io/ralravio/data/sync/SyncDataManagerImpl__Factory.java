/*
 * Builds a SyncDataManagerImpl from five dependencies looked up in the scope passed to
 * createInstance: a Context, the auth, users and chats repositories, and a SchedulersProvider.
 * Each lookup goes through getTargetScope, and the results are handed to the constructor in a
 * fixed order. All flag methods return false, so nothing is cached and every call yields a new
 * manager.
 */
package io.ralravio.data.sync;

import android.content.Context;

import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.data.auth.repository.AuthRepository;
import io.ralravio.data.chats.repository.ChatsRepository;
import io.ralravio.data.user.repository.UsersRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class SyncDataManagerImpl__Factory implements Factory<SyncDataManagerImpl> {
  @Override
  public SyncDataManagerImpl createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so every lookup below runs in the caller's scope
    // rather than in a parent one.
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    AuthRepository authRepository = targetScope.getInstance(AuthRepository.class);
    UsersRepository usersRepository = targetScope.getInstance(UsersRepository.class);
    ChatsRepository chatsRepository = targetScope.getInstance(ChatsRepository.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // Arguments follow the constructor's parameter order: Context first, then the three
    // repositories, then the schedulers.
    return new SyncDataManagerImpl(
        context,
        authRepository,
        usersRepository,
        chatsRepository,
        schedulersProvider
    );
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
}
