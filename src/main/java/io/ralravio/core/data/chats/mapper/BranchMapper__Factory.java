/*
 * Supplies BranchMapper instances to Toothpick. The mapper has a no-argument constructor, so
 * createInstance never reads the scope. Every annotation flag is false, so a fresh mapper is built
 * whenever the injector asks this factory.
 */
package io.ralravio.core.data.chats.mapper;

import toothpick.Factory;
import toothpick.Scope;

public final class BranchMapper__Factory implements Factory<BranchMapper> {
  @Override
  public BranchMapper createInstance(Scope scope) {
    return new BranchMapper();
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
