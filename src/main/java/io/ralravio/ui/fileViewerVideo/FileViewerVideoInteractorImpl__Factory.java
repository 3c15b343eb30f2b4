/*
 * Creates a FileViewerVideoInteractorImpl whose only dependency, a downloads repository, is
 * fetched from the Toothpick scope the request came through. getTargetScope returns that scope
 * unchanged and all five annotation checks answer false, so no singleton or release handling is
 * asked for here.
 */
package io.ralravio.ui.fileViewerVideo;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for io.ralravio.ui.fileViewerVideo.FileViewerVideoInteractorImpl. */
@SuppressWarnings({"rawtypes", "unchecked", "CanBeFinal"})
public final class FileViewerVideoInteractorImpl__Factory implements Factory<io.ralravio.ui.fileViewerVideo.FileViewerVideoInteractorImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public io.ralravio.ui.fileViewerVideo.FileViewerVideoInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.core.data.file.DownloadsRepository param1 = (io.ralravio.core.data.file.DownloadsRepository)targetScope.getInstance(io.ralravio.core.data.file.DownloadsRepository.class);
    return new io.ralravio.ui.fileViewerVideo.FileViewerVideoInteractorImpl(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the argument means lookups happen in the caller's scope, which in Toothpick also
    // reaches the bindings of its parent scopes.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
}
