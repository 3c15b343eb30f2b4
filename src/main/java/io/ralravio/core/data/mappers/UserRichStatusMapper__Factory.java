/*
 * Builds a UserRichStatusMapper around the Gson instance bound in the requesting scope, so the
 * mapper uses whatever Gson configuration that binding provides.
 */
package io.ralravio.core.data.mappers;

import com.google.gson.Gson;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class UserRichStatusMapper__Factory implements Factory<UserRichStatusMapper> {
  @Override
  public UserRichStatusMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each new mapper triggers a fresh lookup, so a change to the Gson binding affects only
    // mappers created afterwards.
    Gson component = (com.google.gson.Gson) targetScope.getInstance(com.google.gson.Gson.class);
    return new UserRichStatusMapper(component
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
}
