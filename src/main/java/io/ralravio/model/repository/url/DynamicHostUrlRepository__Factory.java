/*
 * Toothpick factory that builds a DynamicHostUrlRepository from the Context resolved in the
 * requesting scope; every annotation query returns false, so no scope, singleton or release rule
 * is declared here.
 */
package io.ralravio.model.repository.url;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class DynamicHostUrlRepository__Factory implements Factory<DynamicHostUrlRepository> {
  @Override
  public Scope getTargetScope(Scope scope) {
    // Dependencies are resolved in the requesting scope itself.
    return scope;
  }


  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  public DynamicHostUrlRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each createInstance call constructs a new repository.
    Context __android_content_Context__ = (Context) targetScope.getInstance(Context.class);
    return new DynamicHostUrlRepository(__android_content_Context__);
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
