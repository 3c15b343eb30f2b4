package io.ralravio

import android.app.Activity
import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import io.ralravio.core.data.update.UpdateRepository
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.platform.AndroidNativeNotificationController
import timber.log.Timber
import toothpick.Toothpick
import java.lang.ref.WeakReference

/**
 * Single process-wide updater. The activity is held weakly so this object never keeps a destroyed
 * activity alive.
 */
object AppUpdater {
    private var appUpdateManager: AppUpdateManager? = null
    private var activityWeakReference: WeakReference<Activity>? = null

    private const val APP_UPDATE_REQUEST_CODE = 123

    private val schedulers = Toothpick.openScope("app scope").getInstance(SchedulersProvider::class.java)

    /**
     * -1 means no available update has been seen yet. The cancel handler records nothing while
     * this is not positive.
     */
    private var updateVersionCode = -1

    /**
     * Call this before startUpdateApp or applyDownloadedUpdate. Until then the manager is null and
     * both calls do nothing.
     */
    fun onCreate(reference: WeakReference<Activity>) {
        activityWeakReference = reference
        initializeAppUpdater()
    }

    /**
     * Clears the manager and activity, so update calls are no-ops until the next onCreate.
     */
    fun onDestroy() {
        appUpdateManager?.unregisterListener(listener)
        appUpdateManager = null
        activityWeakReference = null
    }

    private val listener: InstallStateUpdatedListener =
        InstallStateUpdatedListener { installState ->
            Timber.tag("APPUPDATER").e("versionCode $updateVersionCode")

            val updateRepository =
                Toothpick.openScope("app scope").getInstance(UpdateRepository::class.java)
            // The flexible download has finished, so completing it restarts the app to install it.
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager?.completeUpdate()
            }
            // Only a version code captured from a real update check is stored as skipped. A cancel
            // before any check never stores -1.
            if (installState.installStatus() == InstallStatus.CANCELED && updateVersionCode > 0) {
                Timber.tag("APPUPDATER").e("InstallStatus.CANCELED")
                updateRepository.skipUpdate(updateVersionCode).subscribeOn(schedulers.io()).observeOn(schedulers.ui())
                    .subscribe({
                        Timber.tag("APPUPDATER").e("Set skipped $updateVersionCode")
                    }, { e ->
                        Timber.tag("APPUPDATER").e(e)
                    })
            }

        }


    private fun initializeAppUpdater() {
        activityWeakReference?.get()?.let { activity ->
            appUpdateManager = AppUpdateManagerFactory.create(activity)
            appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    // Kept so the cancel handler knows which version to mark as skipped.
                    updateVersionCode = appUpdateInfo.availableVersionCode()

                    val notificationController =
                        Toothpick.openScope("app scope").getInstance(AndroidNativeNotificationController::class.java)
                    val updateRepository =
                        Toothpick.openScope("app scope").getInstance(UpdateRepository::class.java)
                    // The repository decides whether this version was skipped before. The
                    // notification is shown only when it emits true.
                    updateRepository.checkForUpdates(appUpdateInfo.availableVersionCode())
                        .subscribeOn(schedulers.io()).observeOn(schedulers.ui()).subscribe({ checkedUpdate ->
                            if (checkedUpdate) {
                                notificationController.showUpdateNotification(true, appUpdateInfo.availableVersionCode())
                            } else Timber.tag("APPUPDATER").e("update skipped")
                        }, { e ->
                            Timber.tag("APPUPDATER").e(e)
                        })

                }
            }?.addOnFailureListener {
                Timber.tag("APPUPDATER").e(it)
            }
        }
    }

    /**
     * Update info is queried again because availability may have changed since onCreate.
     */
    fun startUpdateApp() {
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            if (activityWeakReference?.get() != null) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {

                    try {
                        appUpdateManager?.let {
                            it.startUpdateFlowForResult(
                                appUpdateInfo,
                                activityWeakReference?.get() ?: return@addOnSuccessListener,
                                AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE),
                                APP_UPDATE_REQUEST_CODE
                            )
                        }
                    } catch (e: IntentSender.SendIntentException) {
                        // A failed launch is only logged and not retried.
                        Timber.tag("APPUPDATER").e(e)
                    }
                }
            }
        }
    }

    fun applyDownloadedUpdate() {
        appUpdateManager?.completeUpdate()
    }
}
