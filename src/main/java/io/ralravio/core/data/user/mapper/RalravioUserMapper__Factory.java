/*
 * Toothpick factory that builds RalravioUserMapper around a UrlRepository resolved by interface
 * type from the requesting scope.
 */
package io.ralravio.core.data.user.mapper;

import io.ralravio.core.data.url.UrlRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class RalravioUserMapper__Factory implements Factory<RalravioUserMapper> {
  @Override
  public RalravioUserMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This is the same lookup the entity-to-domain mapper's factory makes, so both mappers receive
    // the UrlRepository binding of the scope they are requested from.
    UrlRepository urlRepository = targetScope.getInstance(UrlRepository.class);
    RalravioUserMapper ralravioUserMapper = new RalravioUserMapper(urlRepository);
    return ralravioUserMapper;
  }

  /**
   * All five flags are false: the class declares no releasable, singleton or scope annotation.
   */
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
