package io.ralravio.core.network.di.api;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class FileApiProvider__Factory implements Factory<FileApiProvider> {
  @Override
  public FileApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    okhttp3.OkHttpClient param1 = targetScope.getInstance(okhttp3.OkHttpClient.class);
    com.google.gson.Gson param2 = targetScope.getInstance(com.google.gson.Gson.class);
    io.ralravio.core.network.host.UrlConfig param3 = targetScope.getInstance(io.ralravio.core.network.host.UrlConfig.class);
    return new FileApiProvider(param1, param2, param3);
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
  public boolean hasProvidesSingletonAnnotation() {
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
}
