/*
 * Supplies the Firebase Analytics instance for the context it is given, for injection wherever
 * analytics is requested.
 */
package io.ralravio.di.provider

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import javax.inject.Provider

class FirebaseAnalyticsProvider @Inject constructor(private val context: Context) : Provider<FirebaseAnalytics> {
    override fun get(): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }
}
