/*
 * Implements those operations by handing them to repositories and the auth API. Synchronous
 * settings and log-store calls are wrapped in Rx Singles, so they run only when subscribed and on
 * whatever scheduler the caller picks. Theme, user, dump and host calls return the repository
 * streams unchanged. Log export reads all stored messages, writes them as CSV to a file in the
 * app's private files directory and emits that file.
 */
package io.ralravio.ui.advancedoptions

import android.content.Context
import com.github.doyaaaaaken.kotlincsv.dsl.csvWriter
import io.ralravio.core.data.infoDump.InfoDumpRepository
import io.ralravio.core.data.infoDump.PushDumpModel
import io.ralravio.core.data.profile.ThemeRepository
import io.ralravio.core.data.settings.SettingsRepository
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.model.settings.SettingsType
import io.ralravio.core.model.theme.AppTheme
import io.ralravio.core.network.auth.AuthApi
import io.ralravio.core.network.host.DynamicHostUrlRepository
import io.ralravio.core.storage.database.LogLocalRepository
import io.ralravio.core.storage.entity.LogEntity
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import javax.inject.Inject

class AdvancedOptionsInteractorImpl @Inject constructor(
    private val usersRepository: UsersRepository,
    private val authApi: AuthApi,
    private val infoDumpRepository: InfoDumpRepository,
    private val dynamicHostUrlRepository: DynamicHostUrlRepository,
    private val settingsRepository: SettingsRepository,
    private val themeRepository: ThemeRepository,
    private val context: Context,
    private val localLogLocalRepository: LogLocalRepository
) : AdvancedOptionsInteractor {

    override fun clearData(): Single<Boolean> {
        return usersRepository.clearData()
    }

    override fun getPushDump(): Single<PushDumpModel> {
        return infoDumpRepository.getPushDump()
    }

    override fun getApiHostObservable(): Observable<String> {
        return dynamicHostUrlRepository.apiHostObservable
    }

    override fun updateCookie(): Single<Boolean> {
        // The response is discarded: a successful refresh maps to true, and any failure passes on
        // as an error.
        return authApi.refreshSession()
            .map { true }
    }

    override fun setHttpLogEnabled(enabled: Boolean): Single<Boolean> {
        // defer postpones the settings write until subscription, so calling this method alone does
        // not change the flag. The emitted value is always true once the write returns without
        // throwing.
        return Single.defer {
            settingsRepository.setBooleanKey(SettingsType.HTTP_LOG, enabled)
            Single.just(true)
        }
    }

    override fun isHttpLogEnabled(): Single<Boolean> {
        return Single.fromCallable {
            settingsRepository.getBooleanKey(SettingsType.HTTP_LOG)
        }
    }

    override fun getStoredTheme(): Single<AppTheme> {
        return themeRepository.getThemeFromSharedPreferences()
    }

    override fun exportLogs(): Single<File> {
        return Single.fromCallable {
            // requireNotNull turns a missing file into an IllegalArgumentException, which
            // fromCallable delivers as onError. The same logs.csv path is reused on every export.
            requireNotNull(generateFile(context, "logs.csv")).apply {
                exportLogsToCSVFile(this, localLogLocalRepository.getMessages())
            }
        }
    }

    override fun deleteLogs(): Single<Unit> {
        return Single.fromCallable {
            localLogLocalRepository.clearLogs()
        }
    }

    override fun storeTheme(theme: AppTheme): Single<Unit> {
       return themeRepository.putCurrentThemeInSharedPreferences(theme)
    }

    private fun exportLogsToCSVFile(csvFile: File, logs: List<LogEntity>) {

        //header
        val header = listOf("[date]", "[message]")

        // append = false truncates any earlier export, so the file holds the header row followed
        // by one row per log, in the order getMessages returns them.
        csvWriter().open(csvFile, append = false) {
            writeRow(header)

            for (log in logs) {
                val rowData = listOf(log.timeCreated, log.message)
                writeRow(rowData)
            }
        }
    }

    private fun generateFile(context: Context, fileName: String): File? {
        // createNewFile returns false when the file already exists, so existence is checked
        // afterwards instead of using that result. An IOException from createNewFile escapes to
        // the caller.
        val file = File(context.filesDir, fileName).also { it.createNewFile() }
        return if (file.exists()) {
            file
        } else {
            null
        }
    }
}
