/*
 * Toothpick factory for RalravioUserEntityToDomainMapper, whose only dependency is a UrlRepository
 * fetched from the scope given to createInstance. UrlRepository is requested by its interface
 * type, so the mapper receives whatever the scope binds to that type. Every flag returns false,
 * and the target scope is the incoming one.
 */
package io.ralravio.core.data.user.mapper;

import io.ralravio.core.data.url.UrlRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class RalravioUserEntityToDomainMapper__Factory implements Factory<RalravioUserEntityToDomainMapper> {
  @Override
  public RalravioUserEntityToDomainMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UrlRepository urlRepository = targetScope.getInstance(UrlRepository.class);
    RalravioUserEntityToDomainMapper ralravioUserEntityToDomainMapper = new RalravioUserEntityToDomainMapper(urlRepository);
    return ralravioUserEntityToDomainMapper;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
