/*
 * Registers the storage layer's bindings with Toothpick as soon as the module is constructed: one
 * current-user holder, two named SharedPreferences, the Room database, and each local repository
 * interface mapped to its implementation class. A caller that injects a repository interface gets
 * the implementation class, which Toothpick builds itself. Those implementations can in turn
 * receive AppDatabase or a named SharedPreferences from the same scope. Both preference bindings
 * have the same type, so only the annotation passed to withName tells them apart, and an injection
 * point must carry the matching qualifier.
 */
package io.ralravio.core.storage.di

import android.content.Context
import android.content.SharedPreferences

import io.ralravio.core.di.EndpointSharedPreferences
import io.ralravio.core.di.RalravioSharedPreferences
import io.ralravio.core.storage.AppDatabase
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.core.storage.database.ChatsLocalRepository
import io.ralravio.core.storage.database.ChatsLocalRepositoryImpl
import io.ralravio.core.storage.database.GroupsLocalRepository
import io.ralravio.core.storage.database.GroupsLocalRepositoryImpl
import io.ralravio.core.storage.database.LocalFileRepository
import io.ralravio.core.storage.database.LocalFileRepositoryImpl
import io.ralravio.core.storage.database.LogLocalRepository
import io.ralravio.core.storage.database.LogLocalRepositoryImpl
import io.ralravio.core.storage.database.MentionsLocalRepository
import io.ralravio.core.storage.database.MentionsLocalRepositoryImpl
import io.ralravio.core.storage.database.NotificationsLocalRepository
import io.ralravio.core.storage.database.NotificationsLocalRepositoryImpl
import io.ralravio.core.storage.database.OrganizationLocalRepository
import io.ralravio.core.storage.database.OrganizationLocalRepositoryIml
import io.ralravio.core.storage.database.PostsLocalRepository
import io.ralravio.core.storage.database.PostsLocalRepositoryImpl
import io.ralravio.core.storage.database.PushLocalRepository
import io.ralravio.core.storage.database.PushLocalRepositoryImpl
import io.ralravio.core.storage.database.RemindersLocalRepository
import io.ralravio.core.storage.database.RemindersLocalRepositoryImpl
import io.ralravio.core.storage.database.RichStatusLocalRepository
import io.ralravio.core.storage.database.RichStatusLocalRepositoryImpl
import io.ralravio.core.storage.database.RosterLocalRepository
import io.ralravio.core.storage.database.RosterLocalRepositoryImpl
import io.ralravio.core.storage.database.SocketLocalRepository
import io.ralravio.core.storage.database.SocketLocalRepositoryImpl
import io.ralravio.core.storage.database.UsersLocalRepository
import io.ralravio.core.storage.database.UsersLocalRepositoryImpl
import io.ralravio.core.storage.di.provider.DatabaseProvider
import io.ralravio.core.storage.di.provider.EndpointSharedPreferencesProvider
import io.ralravio.core.storage.di.provider.RalravioSharedPreferencesProvider

import toothpick.config.Module
import toothpick.ktp.binding.bind

/**
 * The constructor's context is used only for CurrentUserHolder. The providers receive their
 * Context by injection, so the scope this module is installed in must also be able to resolve a
 * Context.
 */
class StorageModule(context: Context) : Module() {
    init {
        // toInstance binds the object created here once, so every injection of CurrentUserHolder
        // in this scope shares it and its state.
        bind(CurrentUserHolder::class.java).toInstance(CurrentUserHolder(context))
        // singleton() keeps one provider object, and its get may still run on each injection.
        // Android returns one cached SharedPreferences per file name, so every user still shares
        // one object.
        bind<SharedPreferences>().withName(RalravioSharedPreferences::class).toProvider(RalravioSharedPreferencesProvider::class).singleton()
        bind<SharedPreferences>().withName(EndpointSharedPreferences::class).toProvider(
            EndpointSharedPreferencesProvider::class).singleton()
        // providesSingleton() calls DatabaseProvider.get only once and reuses that AppDatabase, so
        // Room is built only once per scope.
        bind(AppDatabase::class.java).toProvider(DatabaseProvider::class.java).providesSingleton()
        // These interface-to-class bindings give no scope here; Toothpick constructs the
        // implementation class and resolves its constructor dependencies from this scope.
        bind(ChatsLocalRepository::class.java).to(ChatsLocalRepositoryImpl::class.java)
        bind(GroupsLocalRepository::class.java).to(GroupsLocalRepositoryImpl::class.java)
        bind(LocalFileRepository::class.java).to(LocalFileRepositoryImpl::class.java)
        bind(MentionsLocalRepository::class.java).to(MentionsLocalRepositoryImpl::class.java)
        bind(NotificationsLocalRepository::class.java).to(NotificationsLocalRepositoryImpl::class.java)
        bind(OrganizationLocalRepository::class.java).to(OrganizationLocalRepositoryIml::class.java)
        bind(PostsLocalRepository::class.java).to(PostsLocalRepositoryImpl::class.java)
        bind(PushLocalRepository::class.java).to(PushLocalRepositoryImpl::class.java)
        bind(RemindersLocalRepository::class.java).to(RemindersLocalRepositoryImpl::class.java)
        bind(RosterLocalRepository::class.java).to(RosterLocalRepositoryImpl::class.java)
        bind(SocketLocalRepository::class.java).to(SocketLocalRepositoryImpl::class.java)
        bind(UsersLocalRepository::class.java).to(UsersLocalRepositoryImpl::class.java)
        bind(RichStatusLocalRepository::class.java).to(RichStatusLocalRepositoryImpl::class.java)
        bind(LogLocalRepository::class.java).to(LogLocalRepositoryImpl::class.java)
    }
}
