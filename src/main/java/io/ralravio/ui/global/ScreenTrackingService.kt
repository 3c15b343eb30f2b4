/*
 * Reports a screen view to Firebase Analytics, using the given name as both screen name and screen
 * class, and writes the name to the app log. With a null activity nothing happens.
 */
package io.ralravio.ui.global

import android.app.Activity
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import logging.AppLogger
import javax.inject.Inject

class ScreenTrackingService @Inject constructor(
        private val firebaseAnalytics: FirebaseAnalytics
) {
    fun setCurrentScreen(activity: Activity?, screenName: String) {
        activity?.run {
            val eventData = bundleOf(
                    FirebaseAnalytics.Param.SCREEN_NAME to screenName,
                    FirebaseAnalytics.Param.SCREEN_CLASS to screenName
            )
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventData)
            AppLogger.log(screenName)
        }
    }
}
