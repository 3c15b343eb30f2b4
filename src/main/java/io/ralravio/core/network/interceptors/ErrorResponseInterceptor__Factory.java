/*
 * Builds an ErrorResponseInterceptor for the Toothpick injector by resolving a
 * CaptchaRequestNotifier and then a Gson from the caller's scope, and passing them to the
 * constructor in that order. createInstance constructs a new interceptor on each call, and every
 * annotation flag reports false.
 */
package io.ralravio.core.network.interceptors;

import com.google.gson.Gson;

import io.ralravio.core.system.navigation.CaptchaRequestNotifier;

import toothpick.Factory;
import toothpick.Scope;

public final class ErrorResponseInterceptor__Factory implements Factory<ErrorResponseInterceptor> {
    public ErrorResponseInterceptor createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        return new ErrorResponseInterceptor(targetScope.getInstance(CaptchaRequestNotifier.class), targetScope.getInstance(Gson.class));
    }

    public boolean hasReleasableAnnotation() {
        return false;
    }

    public boolean hasScopeAnnotation() {
        return false;
    }

    public boolean hasSingletonAnnotation() {
        return false;
    }

    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
