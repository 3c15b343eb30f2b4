/*
 * Builds MediaRepository instances for Toothpick. It resolves an Android Context from the
 * requesting scope and passes it to the constructor. Every flag method returns false, so the
 * factory asks for no singleton caching, no releasing and no scope binding.
 */
package io.ralravio.core.data.media;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class MediaRepository__Factory implements Factory<MediaRepository> {
    @Override
    public MediaRepository createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The lookup runs in the scope that getTargetScope returns, which is the incoming scope
        // unchanged, so the Context is whatever that scope has bound.
        Context param0 = (Context) targetScope.getInstance(Context.class);
        return new MediaRepository(param0);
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
