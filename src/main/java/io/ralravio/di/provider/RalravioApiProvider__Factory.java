package io.ralravio.di.provider;

import com.google.gson.e_2;

import io.ralravio.data.url.UrlConfig;

import okhttp3.z_2;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a RalravioApiProvider from the scope that requests it. Every annotation query returns
 * false, so this factory declares no scope, singleton or releasable behaviour of its own.
 */
public final class RalravioApiProvider__Factory implements Factory<RalravioApiProvider> {
  @Override
  public Scope getTargetScope(Scope scope) {
    // The requesting scope is returned unchanged, so dependencies resolve from wherever the
    // provider is asked for.
    return scope;
  }


  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  public RalravioApiProvider createInstance(Scope scope) {
    // All three arguments must be obtainable from targetScope, and they are fetched in constructor
    // order.
    Scope targetScope = getTargetScope(scope);
    z_2 client = (z_2) targetScope.getInstance(z_2.class);
    e_2 gson = (e_2) targetScope.getInstance(e_2.class);
    UrlConfig urlConfig = (UrlConfig) targetScope.getInstance(UrlConfig.class);
    return new RalravioApiProvider(client, gson, urlConfig);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
