/*
 * Sets up app-wide services at process start: the Toothpick dependency scope, the upload service
 * with its notification channel and HTTP stack, Firebase Remote Config, the feature-toggle router
 * and screen info for PostUtils. Order in onCreate matters because initUploadService pulls
 * OkHttpClient and GlobalUploadObserver out of the app scope, so initToothpick must install the
 * modules first. Every step reads or fills the single "app scope" Toothpick scope.
 */
package io.ralravio

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.redmadrobot.flipper.ToggleRouter
import io.ralravio.core.data.di.DataModule
import io.ralravio.core.data.file.GlobalUploadObserver
import io.ralravio.core.data.post.PostUtils
import io.ralravio.core.density.ScreenInfoImpl
import io.ralravio.core.featuretoggle.Features
import io.ralravio.core.featuretoggle.RemoteConfig
import io.ralravio.core.featuretoggle.init
import io.ralravio.core.featuretoggle.toFeaturesConfig
import io.ralravio.core.network.di.NetworkModule
import io.ralravio.core.storage.di.StorageModule
import io.ralravio.coroutines.CoroutineModule
import io.ralravio.di.module.AppModule
import io.ralravio.di.module.MainNavigationModule
import io.ralravio.di.module.SecurityModule
import io.ralravio.feature.branches.BranchesModule
import net.gotev.uploadservice.UploadServiceConfig
import net.gotev.uploadservice.observer.request.GlobalRequestObserver
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import net.gotev.uploadservice.okhttp.OkHttpStack
import okhttp3.OkHttpClient
import timber.log.Timber
import toothpick.Scope
import toothpick.Toothpick
import toothpick.configuration.Configuration
import toothpick.config.Module

class Application : MultiDexApplication() {

    /**
     * Reopens the scope by name on each access; Toothpick returns the already open scope for the
     * same name, so all callers share one scope.
     */
    private val appScope: Scope
        get() = Toothpick.openScope("app scope")

    companion object{
        // The same ID is written as a literal in initUploadService and createNotificationChannel,
        // so all three spellings must stay equal.
        const val notificationChannelID = "UploadNotificationChannel"
    }

    /**
     * Feature modules are installed after the core modules so their bindings can build on core
     * bindings.
     */
    private val features: Array<Module> = arrayOf(
        MainNavigationModule(),
        BranchesModule()
    )

    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    override fun onCreate() {
        super.onCreate()
        initToothpick()
        initUploadService()
        initRemoteConfig()
        // initRemoteConfig only starts an asynchronous fetch, so this call runs before that fetch
        // has finished.
        ToggleRouter.init(RemoteConfig, Features.featuresMap.toFeaturesConfig())
        initScreenInfo()
    }

    private fun initScreenInfo() {
        PostUtils.initScreenInfo(ScreenInfoImpl())
    }

    private fun initRemoteConfig() {
        Firebase.remoteConfig.also {
            it.setConfigSettingsAsync(
                remoteConfigSettings {
                    // With an interval of zero, fetches are not throttled by the cache, so each
                    // launch asks the server for fresh values.
                    minimumFetchIntervalInSeconds = 0
                }
            )
        }.fetchAndActivate().addOnCompleteListener {
            // Only success is logged; on failure, previously activated or default values stay in
            // effect.
            if (it.isSuccessful) Timber.d("Remote config fetch and activate succeeded")
        }
    }

    private fun initUploadService() {
        // The channel must exist before the upload service posts notifications on it.
        createNotificationChannel()

        UploadServiceConfig.initialize(
            context = this,
            defaultNotificationChannel = "UploadNotificationChannel",
            debug = false
        )

        // Resolves only if NetworkModule was installed by initToothpick.
        val httpClient = appScope.getInstance(OkHttpClient::class.java)
        UploadServiceConfig.httpStack = OkHttpStack(httpClient)

        // A null name asks for the unnamed binding; the result is cast so it can serve as the
        // upload observer's delegate.
        val uploadObserver = appScope.getInstance(
            GlobalUploadObserver::class.java,
            null
        ) as RequestObserverDelegate
        // Constructing the observer registers it for global upload events; the reference is not
        // kept.
        GlobalRequestObserver(this, uploadObserver)
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26, so older devices skip this. Low importance
        // posts the channel's notifications without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            val notificationChannel = NotificationChannel(
                "UploadNotificationChannel",
                getString(R.string.upload_channel_title),
                NotificationManager.IMPORTANCE_LOW
            )

            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    private fun initToothpick() {
        Toothpick.setConfiguration(Configuration.forProduction())
        appScope.installModules(
            SecurityModule(this),
            CoroutineModule(),
            StorageModule(this!!),
            NetworkModule(this!!),
            DataModule(this!!),
            AppModule(this!!)
        )
        // Each module is installed in its own call, in array order.
        features.forEach { module ->
            appScope.installModules(module)
        }
    }
}
