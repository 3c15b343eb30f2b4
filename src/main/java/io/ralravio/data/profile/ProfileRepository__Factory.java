/*
 * Creates a ProfileRepository by fetching the Android Context, a NetworkClient, an InfoDumpStore
 * and a PresenceTracker from the requesting scope and passing them to the constructor in that
 * order.
 */
package io.ralravio.data.profile;

import android.content.Context;

import io.ralravio.core.network.NetworkClient;
import io.ralravio.data.infoDump.InfoDumpStore;
import io.ralravio.data.presence.PresenceTracker;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfileRepository__Factory implements Factory<ProfileRepository> {
  @Override
  public ProfileRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    NetworkClient networkClient = targetScope.getInstance(NetworkClient.class);
    InfoDumpStore infoDump = targetScope.getInstance(InfoDumpStore.class);
    // The lookup is keyed by the PresenceTracker class, so the scope's PresenceTracker binding is
    // used whatever the local name suggests.
    PresenceTracker presenceInvalidator = targetScope.getInstance(PresenceTracker.class);
    return new ProfileRepository(
        context,
        networkClient,
        infoDump,
        presenceInvalidator
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // All five annotation checks return false, so Toothpick does not cache, scope or release the
    // repository.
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
