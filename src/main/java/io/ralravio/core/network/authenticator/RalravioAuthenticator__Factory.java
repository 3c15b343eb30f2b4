package io.ralravio.core.network.authenticator;

import android.content.Context;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.google.gson.Gson;

import io.ralravio.core.network.auth.cookie.EncryptedPrefsCookiePersistor;
import io.ralravio.core.network.host.UrlConfig;
import io.ralravio.core.system.events.EventBus;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a RalravioAuthenticator from six dependencies, all resolved from the requesting scope or
 * its parents. This factory caches nothing, so each injection creates a new authenticator.
 */
@SuppressWarnings("ALL")
public final class RalravioAuthenticator__Factory implements Factory<RalravioAuthenticator> {
  @Override
  @SuppressWarnings("unchecked")
  public RalravioAuthenticator createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The persistor and the cookie jar are requested separately. Unless the scope binds the
    // persistor as one shared instance, this factory's persistor is a new object.
    EncryptedPrefsCookiePersistor param1 = targetScope.getInstance(EncryptedPrefsCookiePersistor.class);
    PersistentCookieJar param2 = targetScope.getInstance(PersistentCookieJar.class);
    Gson param3 = targetScope.getInstance(Gson.class);
    UrlConfig param4 = targetScope.getInstance(UrlConfig.class);
    EventBus param5 = targetScope.getInstance(EventBus.class);
    Context param6 = targetScope.getInstance(Context.class);
    // Arguments follow the RalravioAuthenticator constructor order. All six types differ, so a
    // reorder fails to compile.
    return new RalravioAuthenticator(param1, param2, param3, param4, param5, param6);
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
  public boolean hasSingletonAnnotation() {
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
}
