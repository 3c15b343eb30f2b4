/*
 * Toothpick factory for RalravioUserReponseToEntityMapper, a class with a no-argument constructor,
 * so createInstance never reads the scope it receives.
 */
package io.ralravio.core.data.user.mapper;

import toothpick.Factory;
import toothpick.Scope;

public final class RalravioUserReponseToEntityMapper__Factory implements Factory<RalravioUserReponseToEntityMapper> {
  @Override
  public RalravioUserReponseToEntityMapper createInstance(Scope scope) {
    // Each call builds a new mapper, and every singleton and scope flag below returns false.
    RalravioUserReponseToEntityMapper ralravioUserReponseToEntityMapper = new RalravioUserReponseToEntityMapper();
    return ralravioUserReponseToEntityMapper;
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
