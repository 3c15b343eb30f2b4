/*
 * Supplies UserStorageRepositoryImpl instances by resolving the Android Context, a
 * UserStorageCache from the same package and an AnalyticsTracker from the requesting scope, then
 * constructing the repository with them.
 */
package io.ralravio.data.userstorage;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

import analytics.AnalyticsTracker;

public final class UserStorageRepositoryImpl__Factory implements Factory<UserStorageRepositoryImpl> {
  @Override
  public UserStorageRepositoryImpl createInstance(Scope scope) {
    // Because getTargetScope returns its argument, the lookups run against the caller's scope and
    // whatever it inherits from its parents.
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    UserStorageCache userStorageCache = targetScope.getInstance(UserStorageCache.class);
    AnalyticsTracker analyticsTracker = targetScope.getInstance(AnalyticsTracker.class);
    return new UserStorageRepositoryImpl(
        context,
        userStorageCache,
        analyticsTracker
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // False for the releasable flags means Toothpick does not mark this instance as releasable.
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
