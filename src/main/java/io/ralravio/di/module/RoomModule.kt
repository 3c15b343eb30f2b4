/*
 * Binds AppDatabase so that Toothpick obtains it from DatabaseProvider once and returns that same
 * database for every later injection.
 */
package io.ralravio.di.module

import android.content.Context
import io.ralravio.core.storage.AppDatabase
import io.ralravio.core.storage.di.provider.DatabaseProvider
import toothpick.config.Module
import toothpick.ktp.binding.bind

class RoomModule(private val context: Context) : Module() {

    init {
        bind<AppDatabase>()
            .toProvider(DatabaseProvider::class)
            .providesSingleton()
    }
}
