/*
 * Toothpick factory that creates a PostClipboardManager around a single ClipboardRepository taken
 * from the scope, with every annotation flag false.
 */
package io.ralravio.core.data.post.repository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked.all")
public final class PostClipboardManager__Factory implements Factory<PostClipboardManager> {

  @Override
  public PostClipboardManager createInstance(Scope scope) {
    // With only one dependency, the target scope is used inline instead of being stored in a
    // local. Because getTargetScope returns its argument, the lookup runs against the caller's
    // scope.
    io.ralravio.core.data.clipboard.ClipboardRepository param1 = (io.ralravio.core.data.clipboard.ClipboardRepository) getTargetScope(scope).getInstance(io.ralravio.core.data.clipboard.ClipboardRepository.class);
    return new PostClipboardManager(param1);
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
