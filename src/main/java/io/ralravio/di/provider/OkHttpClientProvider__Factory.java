/*
 * Assembles an OkHttpClientProvider for Toothpick from five dependencies resolved in the
 * requesting scope: a PersistentCookieJar, an ErrorResponseInterceptor, a RalravioAuthenticator,
 * an Android Context and a SettingsRepository. createInstance looks each one up in turn and passes
 * them to the constructor in the same order. Every flag method returns false, so the factory
 * declares no scope or singleton binding.
 */
package io.ralravio.di.provider;

import android.content.Context;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import io.ralravio.core.network.authenticator.RalravioAuthenticator;
import io.ralravio.core.network.interceptors.ErrorResponseInterceptor;
import io.ralravio.data.settings.SettingsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class OkHttpClientProvider__Factory implements Factory<OkHttpClientProvider> {
  @Override public OkHttpClientProvider createInstance(Scope scope) {
    // getTargetScope returns the given scope, so all five lookups use the caller's bindings.
    Scope targetScope = getTargetScope(scope);
    // The PersistentCookieJar is requested the same way as in the Glide client factory. Both
    // clients share cookies only if the scope returns the same instance to each.
    PersistentCookieJar cookieJar = targetScope.getInstance(com.franmontiel.persistentcookiejar.PersistentCookieJar.class);
    ErrorResponseInterceptor errorResponseInterceptor = targetScope.getInstance(io.ralravio.core.network.interceptors.ErrorResponseInterceptor.class);
    RalravioAuthenticator ralravioAuthenticator = targetScope.getInstance(io.ralravio.core.network.authenticator.RalravioAuthenticator.class);
    Context context = targetScope.getInstance(android.content.Context.class);
    SettingsRepository settingsRepository = targetScope.getInstance(io.ralravio.data.settings.SettingsRepository.class);
    // The argument order must match the constructor exactly: cookie jar, interceptor,
    // authenticator, context, settings.
    return new OkHttpClientProvider(cookieJar, errorResponseInterceptor, ralravioAuthenticator, context, settingsRepository);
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
