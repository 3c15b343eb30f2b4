/*
 * Supplies ClipboardRepository instances to Toothpick by pulling an Android Context out of the
 * requesting scope and passing it to the constructor. No annotation flags are reported, so the
 * factory itself asks for no caching.
 */
package io.ralravio.data.clipboard;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class ClipboardRepository__Factory implements Factory<ClipboardRepository> {
  @Override
  public ClipboardRepository createInstance(Scope scope) {
    // Context must be resolvable from this scope; if the lookup throws, the repository is never
    // built.
    Context context = getTargetScope(scope).getInstance(Context.class);
    return new ClipboardRepository(context);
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
