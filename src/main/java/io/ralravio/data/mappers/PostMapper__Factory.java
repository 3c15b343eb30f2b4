/*
 * Builds PostMapper for the Toothpick injector by asking the requesting scope for a Gson instance
 * and passing it to the constructor; all annotation flags report false.
 */
package io.ralravio.data.mappers;

import com.google.gson.Gson;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link PostMapper}. */
@SuppressWarnings("unchecked")
public final class PostMapper__Factory implements Factory<PostMapper> {
  @Override public PostMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Which Gson configuration the mapper receives depends on the Gson binding visible from this
    // scope.
    Gson gson = targetScope.getInstance(Gson.class);
    return new PostMapper(gson);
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
