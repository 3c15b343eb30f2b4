/*
 * Lets Toothpick construct a DatabaseProvider from the Android Context bound in the requesting
 * scope. createInstance resolves the Context and passes it to the constructor. All flag methods
 * return false, so no scope or singleton binding is declared.
 */
package io.ralravio.di.provider;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class DatabaseProvider__Factory implements Factory<DatabaseProvider> {
  @Override public DatabaseProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Context is the only dependency, so the scope must be able to supply one.
    Context context = targetScope.getInstance(android.content.Context.class);
    return new DatabaseProvider(context);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
