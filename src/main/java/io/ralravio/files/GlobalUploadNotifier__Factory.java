/*
 * Lets Toothpick build GlobalUploadNotifier, which takes no dependencies, so createInstance
 * ignores the scope it receives.
 */
package io.ralravio.files;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class GlobalUploadNotifier__Factory
    implements Factory<GlobalUploadNotifier> {
  @Override
  public GlobalUploadNotifier createInstance(Scope scope) {
    return new GlobalUploadNotifier();
  }

  // With every flag false, Toothpick does not keep the notifier, so two injections get two
  // different GlobalUploadNotifier objects unless the scope binds one instance itself.
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
