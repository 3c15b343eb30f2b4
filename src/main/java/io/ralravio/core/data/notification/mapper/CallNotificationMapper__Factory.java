/*
 * Creates CallNotificationMapper objects by asking the incoming Toothpick scope for three mappers:
 * chat short info, user-started and notification options. It passes them to the constructor in
 * that order. getTargetScope leaves the scope unchanged and all annotation flags are false, so
 * every createInstance call returns a new mapper built from whatever those bindings resolve to.
 */
package io.ralravio.core.data.notification.mapper;

import io.ralravio.core.data.call.entity.mapper.NotificationOptionsMapper;
import io.ralravio.core.data.call.entity.mapper.UserStartedMapper;
import io.ralravio.core.data.chats.mapper.ChatShortInfoMapper;

import toothpick.Factory;
import toothpick.Scope;

public final class CallNotificationMapper__Factory implements Factory<CallNotificationMapper> {
    @Override
    public CallNotificationMapper createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        ChatShortInfoMapper param0 = (ChatShortInfoMapper) targetScope.getInstance(ChatShortInfoMapper.class);
        UserStartedMapper param1From = (UserStartedMapper) targetScope.getInstance(UserStartedMapper.class);
        NotificationOptionsMapper param2From = (NotificationOptionsMapper) targetScope.getInstance(NotificationOptionsMapper.class);
        // Positions matter here: the three resolved values go in as constructor arguments one, two
        // and three.
        return new CallNotificationMapper(param0, param1From, param2From);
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
