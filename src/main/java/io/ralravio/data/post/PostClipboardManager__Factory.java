/*
 * Builds a PostClipboardManager for Toothpick. Its only dependency is a ClipboardRepository taken
 * from the requesting scope.
 */
package io.ralravio.data.post;

import io.ralravio.data.clipboard.ClipboardRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class PostClipboardManager__Factory implements Factory<PostClipboardManager> {
  @Override
  public PostClipboardManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // If the scope cannot supply a ClipboardRepository, this lookup fails and no manager is
    // constructed.
    ClipboardRepository clipboardRepository = targetScope.getInstance(ClipboardRepository.class);
    return new PostClipboardManager(
        clipboardRepository
    );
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
    // With the singleton flags false, Toothpick calls createInstance again on each request instead
    // of reusing a manager.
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
