/*
 * Gives Toothpick a way to make PostsApiProvider: it resolves Retrofit in the scope the request
 * targets and wraps it in a new provider.
 */
package io.ralravio.core.network.di.api;

import retrofit2.Retrofit;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class PostsApiProvider__Factory
    implements Factory<PostsApiProvider> {
  @Override
  public PostsApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Retrofit retrofit = targetScope.getInstance(retrofit2.Retrofit.class);
    return new PostsApiProvider(retrofit);
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  // No scope annotation applies, so the instance is created in whichever scope asked for it rather
  // than in a named one.
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
