/*
 * Reports a screen view to Firebase Analytics, using the given name as both screen name and screen
 * class, then writes the name to the debug log.
 */
package io.ralravio.core

import android.app.Activity
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import timber.log.Timber

class ScreenTrackingService @Inject constructor(
    private val firebaseAnalytics: FirebaseAnalytics
) {

    fun setCurrentScreen(activity: Activity?, screenName: String) {
        // A null activity skips both the event and the log line.
        activity ?: return

        val bundle = bundleOf(
            FirebaseAnalytics.Param.SCREEN_NAME to screenName,
            FirebaseAnalytics.Param.SCREEN_CLASS to screenName
        )

        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundle
        )

        Timber.d(screenName)
    }

}
