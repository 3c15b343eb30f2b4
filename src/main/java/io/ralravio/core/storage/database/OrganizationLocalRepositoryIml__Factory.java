/*
 * Lets Toothpick build an OrganizationLocalRepositoryIml by resolving AppDatabase from the scope
 * and handing it to the constructor. All flag methods return false, so the repository is unscoped
 * and Toothpick makes a new one whenever it is injected.
 */
package io.ralravio.core.storage.database;

import io.ralravio.core.storage.AppDatabase;

import toothpick.Factory;
import toothpick.Scope;

public final class OrganizationLocalRepositoryIml__Factory implements Factory<OrganizationLocalRepositoryIml> {
  @Override
  public OrganizationLocalRepositoryIml createInstance(Scope scope) {
    // The scope returned by getTargetScope, the caller's own, supplies the database instance.
    return new OrganizationLocalRepositoryIml(getTargetScope(scope).getInstance(AppDatabase.class)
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
