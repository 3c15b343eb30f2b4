/*
 * Toothpick factory that builds UpdateRepositoryImpl from the Context found in the requesting
 * scope. getTargetScope returns that scope unchanged, and every annotation flag is false, so this
 * factory marks the object as neither scope-bound nor a singleton.
 */
package io.ralravio.core.data.update;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class UpdateRepositoryImpl__Factory implements Factory<UpdateRepositoryImpl> {
  @Override
  public UpdateRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Context must be resolvable from this scope, because it is the only constructor argument.
    Context context = targetScope.getInstance(Context.class);
    UpdateRepositoryImpl updateRepositoryImpl = new UpdateRepositoryImpl(context);
    return updateRepositoryImpl;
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
