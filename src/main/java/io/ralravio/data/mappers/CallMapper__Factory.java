/*
 * Supplies CallMapper instances to the Toothpick injector by resolving a UrlRepository from the
 * requesting scope and handing it to the CallMapper constructor; every annotation flag answers
 * false.
 */
package io.ralravio.data.mappers;

import io.ralravio.data.url.UrlRepository;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link CallMapper}. */
@SuppressWarnings("unchecked")
public final class CallMapper__Factory implements Factory<CallMapper> {
  @Override public CallMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // If this lookup fails it throws before the constructor runs, so no partly built mapper is
    // returned.
    UrlRepository urlRepository = targetScope.getInstance(UrlRepository.class);
    return new CallMapper(urlRepository);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
