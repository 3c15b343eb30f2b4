/*
 * Supplies Toothpick with ClipboardRepository instances built from the Android Context found in
 * the requesting scope.
 */
package io.ralravio.core.data.clipboard;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class ClipboardRepository__Factory implements Factory<ClipboardRepository> {
  @Override
  @SuppressWarnings("unchecked")
  public ClipboardRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup uses the scope Toothpick passed in, because getTargetScope returns it unchanged;
    // if neither that scope nor a parent can supply a Context, getInstance throws.
    Context context = targetScope.getInstance(android.content.Context.class);
    return new ClipboardRepository(context);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
