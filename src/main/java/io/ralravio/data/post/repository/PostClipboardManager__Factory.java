/*
 * Creates PostClipboardManager instances by resolving a ClipboardRepository from the requesting
 * scope and handing it to the constructor. Every flag method returns false, so the manager is
 * neither scoped nor a singleton, and each call gives a new one.
 */
package io.ralravio.data.post.repository;

import io.ralravio.data.clipboard.ClipboardRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class PostClipboardManager__Factory implements Factory<PostClipboardManager> {
  @Override
  public PostClipboardManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // If this lookup throws, the constructor is never reached and no manager is built.
    ClipboardRepository clipboardRepositoryParam = targetScope.getInstance(io.ralravio.data.clipboard.ClipboardRepository.class);
    return new PostClipboardManager(clipboardRepositoryParam);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
