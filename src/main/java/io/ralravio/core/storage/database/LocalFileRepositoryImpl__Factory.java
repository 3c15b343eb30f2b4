/*
 * Lets Toothpick construct a LocalFileRepositoryImpl by asking the current scope for AppDatabase
 * and passing it in. With every flag method returning false, the repository is neither a singleton
 * nor releasable, so each injection gets its own instance.
 */
package io.ralravio.core.storage.database;

import io.ralravio.core.storage.AppDatabase;

import toothpick.Factory;
import toothpick.Scope;

public final class LocalFileRepositoryImpl__Factory implements Factory<LocalFileRepositoryImpl> {
  @Override
  public LocalFileRepositoryImpl createInstance(Scope scope) {
    // Whatever AppDatabase binding the scope resolves is the one this repository will use.
    return new LocalFileRepositoryImpl(getTargetScope(scope).getInstance(AppDatabase.class)
    );
  }
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasSingletonAnnotation() {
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
}
