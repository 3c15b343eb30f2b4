/*
 * Supplies PmReadStatusInteractor instances to Toothpick by resolving a WebsocketClient from the
 * incoming scope and passing it to the constructor. getTargetScope returns that same scope and
 * every annotation flag is false, so each call constructs a new interactor.
 */
package io.ralravio.core.data.post;

import io.ralravio.core.data.socket.WebsocketClient;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class PmReadStatusInteractor__Factory implements Factory<PmReadStatusInteractor> {
    @Override
    public PmReadStatusInteractor createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // Whether interactors share one WebsocketClient depends on how the scope binds that type,
        // not on this factory.
        WebsocketClient param0 = (WebsocketClient) targetScope.getInstance(WebsocketClient.class);
        return new PmReadStatusInteractor(param0);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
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
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
