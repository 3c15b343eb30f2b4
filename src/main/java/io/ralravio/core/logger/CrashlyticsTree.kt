/*
 * Forwards Timber logs to Crashlytics. Every loggable message becomes a breadcrumb, and throwables
 * at WARN or above are also recorded as non-fatal exceptions.
 */
package io.ralravio.core.logger

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import timber.log.Timber

internal class CrashlyticsTree : Timber.Tree() {

    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?
    ) {
        Firebase.crashlytics.log(message)

        if (t != null && priority >= Log.WARN) {
            Firebase.crashlytics.recordException(t)
        }
    }

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        // Timber checks this before calling log, so VERBOSE and DEBUG calls are dropped.
        return priority >= Log.INFO
    }
}
