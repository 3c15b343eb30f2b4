/*
 * Toothpick module that registers the data layer's bindings as soon as it is constructed.
 * Interfaces are mapped to their implementations, and concrete classes are registered against
 * themselves so Toothpick builds them directly. Bindings marked singleton give one shared instance
 * in the scope the module is installed in, while unmarked ones give a new instance on each
 * injection. The module has to be installed in a scope before any of these types can be resolved
 * there.
 */
package io.ralravio.core.data.di

import android.content.Context

import io.ralravio.core.data.auth.repository.AuthRepository
import io.ralravio.core.data.bookmark.repository.BookmarkRepository
import io.ralravio.core.data.bookmark.repository.BookmarkRepositoryImpl
import io.ralravio.core.data.call.AccessKeyUpdaterImpl
import io.ralravio.core.data.call.CallsEventsImpl
import io.ralravio.core.data.call.CallsRepository
import io.ralravio.core.data.call.CallsStateManager
import io.ralravio.core.data.chats.repository.ChatsRepository
import io.ralravio.core.data.clipboard.ClipboardRepository
import io.ralravio.core.data.connection.ConnectionStatus
import io.ralravio.core.data.contacts.ContactsRepository
import io.ralravio.core.data.file.DownloadsRepository
import io.ralravio.core.data.group.GroupsRepository
import io.ralravio.core.data.infoDump.InfoDumpRepository
import io.ralravio.core.data.media.MediaRepository
import io.ralravio.core.data.notification.NotificationsRepository
import io.ralravio.core.data.organization.OrgsRepository
import io.ralravio.core.data.post.DeferredPostsDelegate
import io.ralravio.core.data.post.repository.PollRepository
import io.ralravio.core.data.post.repository.PollRepositoryImpl
import io.ralravio.core.data.post.repository.PostsRepository
import io.ralravio.core.data.post.repository.ReactionsRepository
import io.ralravio.core.data.post.repository.ReactionsRepositoryImpl
import io.ralravio.core.data.reminder.RemindersRepository
import io.ralravio.core.data.settings.SettingsRepository
import io.ralravio.core.data.settings.SettingsRepositoryImpl
import io.ralravio.core.data.string.StringManager
import io.ralravio.core.data.string.StringManagerImpl
import io.ralravio.core.data.sync.SyncDataManager
import io.ralravio.core.data.sync.SyncDataManagerImpl
import io.ralravio.core.data.update.UpdateRepository
import io.ralravio.core.data.update.UpdateRepositoryImpl
import io.ralravio.core.data.url.UrlRepository
import io.ralravio.core.data.url.UrlRepositoryImpl
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.data.userstorage.TagsRepository
import io.ralravio.core.data.userstorage.TagsRepositoryImpl
import io.ralravio.core.network.host.DynamicHostUrlRepository
import io.ralravio.core.network.host.UrlConfig
import io.ralravio.webrtc.webrtc.AccessKeyUpdater
import io.ralravio.webrtc.webrtc.signaling.CallMessageParser
import io.ralravio.webrtc.webrtc.signaling.CallMessageParserImpl
import io.ralravio.webrtc.webrtc.signaling.CallsEvents

import toothpick.config.Module

class DataModule(context: Context) : Module() {
    init {
        bind(SettingsRepository::class.java)
            .to(SettingsRepositoryImpl::class.java)
        // Requests for UrlConfig are served by DynamicHostUrlRepository, the same class
        // InviteMapper reads the frontend and API hosts from.
        bind(UrlConfig::class.java)
            .to(DynamicHostUrlRepository::class.java)
        bind(UrlRepository::class.java)
            .to(UrlRepositoryImpl::class.java)
        bind(StringManager::class.java)
            .to(StringManagerImpl::class.java)
        // Marked singleton, so every consumer of SyncDataManager shares one SyncDataManagerImpl
        // instance.
        bind(SyncDataManager::class.java)
            .to(SyncDataManagerImpl::class.java)
            .singleton()
        // Bound to its own class with no target, so Toothpick constructs ConnectionStatus itself
        // and keeps one instance that every holder shares.
        bind(ConnectionStatus::class.java)
            .singleton()
        bind(CallsStateManager::class.java)
            .singleton()
        // Unlike CallsStateManager just above, this binding has no singleton marker, so separate
        // injection points can receive separate CallsEventsImpl instances.
        bind(CallsEvents::class.java)
            .to(CallsEventsImpl::class.java)
        bind(PollRepository::class.java)
            .to(PollRepositoryImpl::class.java)
        bind(ReactionsRepository::class.java)
            .to(ReactionsRepositoryImpl::class.java)
        bind(CallMessageParser::class.java)
            .to(CallMessageParserImpl::class.java)
        // TagsRepositoryImpl is shared as one instance, while the poll, reactions, parser and
        // bookmark bindings around it create a new instance per injection.
        bind(TagsRepository::class.java)
            .to(TagsRepositoryImpl::class.java)
            .singleton()
        bind(BookmarkRepository::class.java)
            .to(BookmarkRepositoryImpl::class.java)
        // Most of the concrete repositories from here on are singletons, so every injection point
        // within the scope gets the same object.
        bind(MediaRepository::class.java).singleton()
        bind(ClipboardRepository::class.java).singleton()
        bind(DynamicHostUrlRepository::class.java).singleton()
        bind(InfoDumpRepository::class.java).singleton()
        bind(UsersRepository::class.java).singleton()
        // OrgsRepository has no singleton marker, so each injection receives a newly constructed
        // instance.
        bind(OrgsRepository::class.java)
        bind(RemindersRepository::class.java).singleton()
        bind(ContactsRepository::class.java).singleton()
        bind(NotificationsRepository::class.java).singleton()
        bind(CallsRepository::class.java).singleton()
        bind(PostsRepository::class.java).singleton()
        // DeferredPostsDelegate is kept as its own singleton next to PostsRepository, so every
        // class that injects it uses the same delegate.
        bind(DeferredPostsDelegate::class.java).singleton()
        bind(ChatsRepository::class.java).singleton()
        bind(DownloadsRepository::class.java).singleton()
        // UpdateRepository and AccessKeyUpdater map interfaces to implementations without
        // singleton, so each injection creates a new implementation object.
        bind(UpdateRepository::class.java)
            .to(UpdateRepositoryImpl::class.java)
        bind(AccessKeyUpdater::class.java)
            .to(AccessKeyUpdaterImpl::class.java)
        bind(GroupsRepository::class.java).singleton()
        bind(AuthRepository::class.java).singleton()
        bind(GroupsRepository::class.java).singleton()
    }
}
