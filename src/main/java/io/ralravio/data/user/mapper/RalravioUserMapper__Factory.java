/*
 * createInstance asks getTargetScope for the scope, which is the caller's own, resolves the
 * UrlRepository there and passes it to the one-argument constructor.
 */
package io.ralravio.data.user.mapper;

import io.ralravio.data.url.UrlRepository;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new RalravioUserMapper on each request around the UrlRepository from the requesting
 * scope. No caching flag is set.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class RalravioUserMapper__Factory implements Factory<RalravioUserMapper> {
  @Override
  public RalravioUserMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup is by the UrlRepository type, so whatever the scope binds to that type is what
    // the mapper receives.
    UrlRepository urlRepository = targetScope.getInstance(UrlRepository.class);
    return new RalravioUserMapper(
        urlRepository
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
