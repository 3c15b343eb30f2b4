/*
 * Declares the asynchronous operations behind the advanced options screen: clearing data and logs,
 * reading the push dump, watching the API host, refreshing the session, the HTTP log flag, theme
 * storage and log export.
 */
package io.ralravio.ui.advancedoptions

import io.ralravio.core.data.infoDump.PushDumpModel
import io.ralravio.core.model.theme.AppTheme
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File

interface AdvancedOptionsInteractor {

    fun clearData(): Single<Boolean>

    fun getPushDump(): Single<PushDumpModel>

    fun getApiHostObservable(): Observable<String>

    fun updateCookie(): Single<Boolean>

    fun setHttpLogEnabled(enabled: Boolean): Single<Boolean>

    fun isHttpLogEnabled(): Single<Boolean>

    fun getStoredTheme(): Single<AppTheme>

    fun exportLogs(): Single<File>

    fun deleteLogs(): Single<Unit>

    fun storeTheme(theme: AppTheme): Single<Unit>
}
