/*
 * Creates a FilePickerInteractorImpl around a file repository resolved from the Toothpick scope
 * that asked for it. getTargetScope passes that scope through unchanged and each has-annotation
 * method returns false. As a result, the factory requests neither singleton caching nor releasable
 * handling.
 */
package io.ralravio.ui.filepicker;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for io.ralravio.ui.filepicker.FilePickerInteractorImpl. */
@SuppressWarnings({"rawtypes", "unchecked", "CanBeFinal"})
public final class FilePickerInteractorImpl__Factory implements Factory<io.ralravio.ui.filepicker.FilePickerInteractorImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public io.ralravio.ui.filepicker.FilePickerInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.core.data.file.FileRepository param1 = (io.ralravio.core.data.file.FileRepository)targetScope.getInstance(io.ralravio.core.data.file.FileRepository.class);
    // One repository instance goes in. Whether it is shared with other objects depends on how the
    // scope provides FileRepository, not on this factory.
    return new io.ralravio.ui.filepicker.FilePickerInteractorImpl(param1);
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
