/*
 * Builds an UpdateRepositoryImpl whose only dependency is the Context resolved from the scope
 * passed to createInstance. No flag is set, so each call gives a new instance.
 */
package io.ralravio.data.update;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class UpdateRepositoryImpl__Factory implements Factory<UpdateRepositoryImpl> {
  @Override
  public UpdateRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Context comes from the caller's own scope, because getTargetScope returns that scope
    // unchanged.
    Context context = targetScope.getInstance(Context.class);
    return new UpdateRepositoryImpl(
        context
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
