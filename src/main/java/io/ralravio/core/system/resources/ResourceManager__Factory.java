/*
 * Toothpick factory for ResourceManager: createInstance resolves the target scope, which is simply
 * the scope given, fetches the bound Context from it and constructs the manager with that Context.
 */
package io.ralravio.core.system.resources;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ResourceManager__Factory implements Factory<ResourceManager> {

  public ResourceManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    return new ResourceManager(context);
  }

  // No releasable, singleton or scope annotation is reported, so nothing here ties the instance to
  // a scope.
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
