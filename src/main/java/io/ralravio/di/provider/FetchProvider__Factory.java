/*
 * Builds a FetchProvider for Toothpick from an OkHttpClient and an Android Context, both resolved
 * from the requesting scope. createInstance fetches them in constructor order and constructs the
 * provider. With every flag false, no instance is cached.
 */
package io.ralravio.di.provider;

import android.content.Context;

import okhttp3.OkHttpClient;

import toothpick.Factory;
import toothpick.Scope;

public final class FetchProvider__Factory implements Factory<FetchProvider> {
  @Override public FetchProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The client comes first to match the constructor's parameter order; swapping the lookups
    // would not compile.
    OkHttpClient okHttpClient = targetScope.getInstance(okhttp3.OkHttpClient.class);
    Context context = targetScope.getInstance(android.content.Context.class);
    return new FetchProvider(okHttpClient, context);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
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

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
