/*
 * Builds an InviteMapper for Toothpick from two scope dependencies: the InviteMetaMapper and a
 * DynamicHostUrlRepository.
 */
package io.ralravio.core.data.contacts.mapper;

import io.ralravio.core.network.host.DynamicHostUrlRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class InviteMapper__Factory implements Factory<InviteMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public InviteMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Unless the scope binds InviteMetaMapper elsewhere, this lookup falls through to
    // InviteMetaMapper__Factory, which returns a new mapper each time, so two InviteMapper
    // instances do not share one.
    InviteMetaMapper inviteMetaMapper = targetScope.getInstance(io.ralravio.core.data.contacts.mapper.InviteMetaMapper.class);
    DynamicHostUrlRepository dynamicHostUrlRepository = targetScope.getInstance(io.ralravio.core.network.host.DynamicHostUrlRepository.class);
    return new InviteMapper(inviteMetaMapper, dynamicHostUrlRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This is false like the other flags, so Toothpick keeps no single InviteMapper for the app.
   */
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
