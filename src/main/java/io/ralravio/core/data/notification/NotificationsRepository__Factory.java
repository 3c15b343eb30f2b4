/*
 * Assembles a NotificationsRepository from seven scope-provided collaborators: an Android Context,
 * the local notifications store, a notification mapper, a PayloadMapper, a SchedulersProvider, a
 * NotificationController and an IconLoader. createInstance resolves each one from the scope that
 * getTargetScope returns, which is the incoming scope unchanged. It then passes them to the
 * constructor by position. Every flag method answers false, and each call constructs a new
 * repository.
 */
package io.ralravio.core.data.notification;

import android.content.Context;

import io.ralravio.core.data.icon.IconLoader;
import io.ralravio.core.data.mappers.NotificationMapper;
import io.ralravio.core.data.notification.mapper.PayloadMapper;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.database.NotificationsLocalRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class NotificationsRepository__Factory implements Factory<NotificationsRepository> {
    @Override
    public NotificationsRepository createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Context param0 = (Context) targetScope.getInstance(Context.class);
        NotificationsLocalRepository param1From = (NotificationsLocalRepository) targetScope.getInstance(NotificationsLocalRepository.class);
        NotificationMapper param2From = (NotificationMapper) targetScope.getInstance(NotificationMapper.class);
        // The PayloadMapper factory shown in this codebase pulls a UrlRepository, a ChatDelegate
        // and a Context from the scope. This lookup therefore widens the set of bindings the scope
        // must hold.
        PayloadMapper param3From = (PayloadMapper) targetScope.getInstance(PayloadMapper.class);
        SchedulersProvider param4From = (SchedulersProvider) targetScope.getInstance(SchedulersProvider.class);
        NotificationController param5From = (NotificationController) targetScope.getInstance(NotificationController.class);
        IconLoader param6From = (IconLoader) targetScope.getInstance(IconLoader.class);
        return new NotificationsRepository(param0, param1From, param2From, param3From, param4From, param5From, param6From);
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
