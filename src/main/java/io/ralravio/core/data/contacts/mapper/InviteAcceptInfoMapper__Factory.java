/*
 * Produces a fresh InviteAcceptInfoMapper for Toothpick. The mapper takes no dependencies, so
 * createInstance never reads the scope argument, and every flag reports that no caching or scoping
 * applies. ContactsRepository__Factory pulls this mapper from the scope.
 */
package io.ralravio.core.data.contacts.mapper;

import toothpick.Factory;
import toothpick.Scope;

public final class InviteAcceptInfoMapper__Factory implements Factory<InviteAcceptInfoMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public InviteAcceptInfoMapper createInstance(Scope scope) {
    return new InviteAcceptInfoMapper();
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
