/*
 * Builds a MediaViewerInteractorImpl for Toothpick by fetching its single DownloadsRepository
 * dependency from the scope the request arrives on and passing it to the constructor. Every flag
 * method returns false, so no singleton, releasable or scope annotation applies to this class.
 */
package io.ralravio.ui.media;

import io.ralravio.core.data.file.DownloadsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class MediaViewerInteractorImpl__Factory implements Factory<MediaViewerInteractorImpl> {
  @Override
  public MediaViewerInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup goes through targetScope, which is the incoming scope unchanged, so the
    // repository must be obtainable from the requesting scope.
    DownloadsRepository param1 = targetScope.getInstance(DownloadsRepository.class);

    return new MediaViewerInteractorImpl(param1);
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
}
