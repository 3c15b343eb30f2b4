/*
 * Produces PayloadMapper instances for Toothpick. It resolves a UrlRepository, a ChatDelegate and
 * an Android Context from the requesting scope and hands them to the constructor. No singleton,
 * releasable or scope flag is set, so each call constructs a new mapper.
 * NotificationsRepository__Factory is one consumer that requests this type.
 */
package io.ralravio.core.data.notification.mapper;

import android.content.Context;

import io.ralravio.core.data.chats.repository.ChatDelegate;
import io.ralravio.core.data.url.UrlRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class PayloadMapper__Factory implements Factory<PayloadMapper> {
    @Override
    public PayloadMapper createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        UrlRepository param0 = (UrlRepository) targetScope.getInstance(UrlRepository.class);
        ChatDelegate param1From = (ChatDelegate) targetScope.getInstance(ChatDelegate.class);
        // The Context comes from the same scope as the other two dependencies, so it is whichever
        // Context that scope has bound.
        Context param2From = (Context) targetScope.getInstance(Context.class);
        return new PayloadMapper(param0, param1From, param2From);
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
