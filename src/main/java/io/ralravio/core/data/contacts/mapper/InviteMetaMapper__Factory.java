/*
 * Creates InviteMetaMapper instances for Toothpick with the no-argument constructor and ignores
 * the scope it is handed; with every flag false, each call yields a separate object.
 * InviteMapper__Factory asks the scope for this mapper when building an InviteMapper.
 */
package io.ralravio.core.data.contacts.mapper;

import toothpick.Factory;
import toothpick.Scope;

public final class InviteMetaMapper__Factory implements Factory<InviteMetaMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public InviteMetaMapper createInstance(Scope scope) {
    return new InviteMetaMapper();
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
