// Stand-in for Play's in-app update service (the Play Store app isn't on this device): a Robolectric shadow of
// play-core's AppUpdateManagerFactory that hands the app the library's own FakeAppUpdateManager. It answers "no
// update" unless the host is told of a newer version in the store ([availableVersion]). On for every run
// (src/test/resources/robolectric.properties); the host part resets the store's version for each start.
package stubhost

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(AppUpdateManagerFactory::class)
class PlayUpdateStandIn {
    companion object {
        /** The version the store offers; null while the installed one is the newest. */
        var availableVersion: Int? = null

        /** The manager last handed to the app, which tells what the update flow showed. */
        var last: FakeAppUpdateManager? = null

        @JvmStatic
        @Implementation
        fun create(context: Context): AppUpdateManager = FakeAppUpdateManager(context).apply {
            availableVersion?.let { setUpdateAvailable(it) } ?: setUpdateNotAvailable()
            last = this
        }
    }
}
