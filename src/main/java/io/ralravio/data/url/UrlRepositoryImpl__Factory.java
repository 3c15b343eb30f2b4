/*
 * Builds a UrlRepositoryImpl from the CurrentUserHolder and the UrlConfig bound in the scope
 * passed to createInstance. Both are looked up before the constructor runs, and with all flags
 * false each call returns a new repository.
 */
package io.ralravio.data.url;

import io.ralravio.data.user.model.CurrentUserHolder;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class UrlRepositoryImpl__Factory implements Factory<UrlRepositoryImpl> {
  @Override
  public UrlRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CurrentUserHolder currentUserHolder = targetScope.getInstance(CurrentUserHolder.class);
    // UrlConfig needs no import because it is in this same package; it is looked up by type with
    // no qualifier.
    UrlConfig urlConfig = targetScope.getInstance(UrlConfig.class);
    return new UrlRepositoryImpl(
        currentUserHolder,
        urlConfig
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
