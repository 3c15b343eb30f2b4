/*
 * Timber tree that sends each message to the Crashlytics log, and records its throwable as a
 * non-fatal only at WARN or above; isLoggable makes Timber skip everything below INFO.
 */
package io.ralravio.app

import android.util.Log
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import timber.log.Timber

class CrashlyticsTree() : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        Firebase.crashlytics.log(message)

        if (throwable != null && priority >= Log.WARN) {
            Firebase.crashlytics.recordException(throwable)
        }
    }

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return priority >= Log.INFO
    }
}
