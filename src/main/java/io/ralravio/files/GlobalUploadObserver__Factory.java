/*
 * Builds GlobalUploadObserver for Toothpick around the GlobalUploadNotifier resolved from the
 * requesting scope.
 */
package io.ralravio.files;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class GlobalUploadObserver__Factory
    implements Factory<GlobalUploadObserver> {
  @Override
  public GlobalUploadObserver createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The notifier comes from the same scope, so the observer is tied to whichever
    // GlobalUploadNotifier that scope yields; if only GlobalUploadNotifier__Factory supplies it,
    // that is a newly built notifier not shared with other observers.
    GlobalUploadNotifier globalUploadNotifier = targetScope.getInstance(io.ralravio.files.GlobalUploadNotifier.class);
    return new GlobalUploadObserver(globalUploadNotifier);
  }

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
