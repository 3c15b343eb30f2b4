/*
 * When App Startup runs it, this turns Crashlytics collection on and then plants CrashlyticsTree
 * so Timber output reaches Crashlytics. It declares no dependencies.
 */
package io.ralravio.core.logger

import android.content.Context
import androidx.startup.Initializer
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import timber.log.Timber

internal class LoggerInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        Firebase.crashlytics.setCrashlyticsCollectionEnabled(true)

        Timber.plant(CrashlyticsTree())
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
