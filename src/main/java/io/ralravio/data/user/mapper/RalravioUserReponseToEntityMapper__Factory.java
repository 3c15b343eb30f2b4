/*
 * Supplies RalravioUserReponseToEntityMapper instances. The mapper takes no dependencies, so
 * createInstance calls the no-argument constructor directly. Each flag method returns false, so a
 * new mapper is made on every call.
 */
package io.ralravio.data.user.mapper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class RalravioUserReponseToEntityMapper__Factory implements Factory<RalravioUserReponseToEntityMapper> {
  @Override
  public RalravioUserReponseToEntityMapper createInstance(Scope scope) {
    // The scope goes unused and getTargetScope is not called, since nothing has to be looked up.
    return new RalravioUserReponseToEntityMapper();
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
