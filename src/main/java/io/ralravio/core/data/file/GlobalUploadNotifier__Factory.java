/*
 * Supplies GlobalUploadNotifier objects through the no-argument constructor and ignores the scope.
 * Since every flag is false, this factory alone does not make the notifier a singleton, so
 * FileRepository and GlobalUploadObserver share one only through a binding elsewhere.
 */
package io.ralravio.core.data.file;

import toothpick.Factory;
import toothpick.Scope;

public final class GlobalUploadNotifier__Factory implements Factory<GlobalUploadNotifier> {
  @Override
  @SuppressWarnings("unchecked")
  public GlobalUploadNotifier createInstance(Scope scope) {
    return new GlobalUploadNotifier();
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
