/*
 * Builds a DatabaseProvider for Toothpick by resolving a Context from the requesting scope and
 * passing it to the constructor. Every annotation flag returns false and the target scope is the
 * scope passed in, so each createInstance call returns a new, unscoped instance.
 */
package io.ralravio.core.storage.di.provider;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DatabaseProvider__Factory implements Factory<DatabaseProvider> {

  public DatabaseProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    return new DatabaseProvider(context);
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

}
