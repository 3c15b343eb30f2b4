/*
 * Provides the Room AppDatabase stored in the file named by DATABASE_NAME.
 */
package io.ralravio.di.provider

import android.content.Context
import androidx.room.Room
import io.ralravio.core.storage.AppDatabase
import javax.inject.Inject
import javax.inject.Provider

class DatabaseProvider @Inject constructor(
    private val context: Context
) : Provider<AppDatabase> {

    override fun get(): AppDatabase {
        // If the schema version changes and no migration matches, all tables are dropped and
        // recreated, so the stored data is lost but the app does not crash.
        return Room.databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME)
            .fallbackToDestructiveMigration()
            .build()
    }

    companion object {
        private const val DATABASE_NAME = "ralravio_database"
    }
}
