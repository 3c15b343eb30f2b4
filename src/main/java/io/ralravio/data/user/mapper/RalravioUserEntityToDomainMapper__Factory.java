package io.ralravio.data.user.mapper;

import io.ralravio.data.url.UrlRepository;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Each request builds a separate RalravioUserEntityToDomainMapper around the UrlRepository bound in
 * the requesting scope. The mapper is never cached here, since all singleton and scope flags are
 * false.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class RalravioUserEntityToDomainMapper__Factory implements Factory<RalravioUserEntityToDomainMapper> {
  @Override
  public RalravioUserEntityToDomainMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UrlRepository urlRepository = targetScope.getInstance(UrlRepository.class);
    return new RalravioUserEntityToDomainMapper(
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
