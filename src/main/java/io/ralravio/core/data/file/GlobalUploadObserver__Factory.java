/*
 * Builds a GlobalUploadObserver around the GlobalUploadNotifier found in the requesting scope, the
 * same type FileRepository__Factory injects into FileRepository.
 */
package io.ralravio.core.data.file;

import toothpick.Factory;
import toothpick.Scope;

public final class GlobalUploadObserver__Factory implements Factory<GlobalUploadObserver> {
  @Override
  @SuppressWarnings("unchecked")
  public GlobalUploadObserver createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Which notifier instance arrives here depends on how the scope binds the type; with no
    // binding, GlobalUploadNotifier__Factory supplies a fresh one that no FileRepository holds.
    GlobalUploadNotifier globalUploadNotifier = targetScope.getInstance(io.ralravio.core.data.file.GlobalUploadNotifier.class);
    return new GlobalUploadObserver(globalUploadNotifier);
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
