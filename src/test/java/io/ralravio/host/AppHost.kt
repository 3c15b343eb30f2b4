package io.ralravio.host

import android.app.Activity
import android.app.Service
import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.RuntimeEnvironment
import org.json.JSONObject
import org.robolectric.Robolectric
import stubhost.AndroidKeyStoreStandIn
import stubhost.CameraStandIn
import stubhost.DownloadManagerStandIn
import stubhost.MediaStoreStandIn
import stubhost.PlayUpdateStandIn
import stubserver.StubServer
import io.ralravio.R
import androidx.recyclerview.widget.RecyclerView
import moxy.MvpFacade
import moxy.PresenterStore
import moxy.PresentersCounter
import toothpick.Toothpick
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.android.controller.ServiceController
import okhttp3.OkHttpClient
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import timber.log.Timber
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The host's part of a start under Robolectric: points the app at a server through the app's own
 * server-address setting (the Endpoint JSON that DynamicHostUrlRepository stores) on a device that
 * is online and has a media store, starts the launcher activity that the manifest names, runs the
 * main looper while the app works (and the services it starts and the downloads it asks for, as
 * Android does), and reads back what the screen shows. The device parts themselves are in stubs/host.
 */
object AppHost {

    val context: Context get() = RuntimeEnvironment.getApplication()

    /** The device's media store (stubs/host). */
    lateinit var mediaStore: MediaStoreStandIn

    /** The app's services Android runs now, by class name. */
    val services = mutableMapOf<String, ServiceController<out Service>>()

    /** The same JSON the manual server-address screen stores, with the four addresses of one server. */
    fun pointAppAt(baseUrl: String) {
        AndroidKeyStoreStandIn.install()
        PlayUpdateStandIn.availableVersion = null
        mediaStore = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        // The device's network is up and validated, as WorkManager's CONNECTED constraint asks on this API level.
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        CameraStandIn.install(context)
        @Suppress("DEPRECATION")
        if (System.getSecurityManager() !== exitGuard) System.setSecurityManager(exitGuard)
        val base = baseUrl.trimEnd('/')
        val endpoint = JSONObject()
            .put("api", "$base/api/")
            .put("fileHost", "$base/files/")
            .put("socket", base.replaceFirst("http", "ws") + "/ws")
            .put("frontend", "$base/")
            .put("isManual", true)
        context.getSharedPreferences("ENDPOINT_PREFS", Context.MODE_PRIVATE).edit()
            .putString("current_endpoint", endpoint.toString()).commit()
        startProviders()
    }

    /**
     * What Android does when it starts the app's process: the process is named after the package, and
     * the content providers that the manifest declares are created (androidx.startup's
     * InitializationProvider runs the app's LoggerInitializer, WorkManager's and the others).
     * Robolectric creates none of them by itself.
     */
    private fun startProviders() {
        ShadowApplication.setProcessName(context.packageName)
        context.applicationInfo.processName = context.packageName
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    fun launch(): ActivityController<Activity> {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /**
     * Ends the app's process as Android does between starts: Robolectric keeps one class loader for
     * the tests of one SDK, so the app's static DI scopes and Moxy's presenter store would outlive
     * its Application otherwise. Its running services end, and the connections it held (its
     * websocket among them) close, as the process's death closes them.
     */
    fun endProcess() {
        services.values.forEach { it.destroy() }
        services.clear()
        if (Toothpick.isScopeOpen("app scope")) Toothpick.openScope("app scope").getInstance(OkHttpClient::class.java).run {
            dispatcher.executorService.shutdown()
            dispatcher.cancelAll()
            connectionPool.evictAll()
        }
        Toothpick.reset()
        MvpFacade.getInstance().presenterStore = PresenterStore()
        MvpFacade.getInstance().presentersCounter = PresentersCounter()
        Timber.uprootAll()
        WorkManagerImpl.setDelegate(null)
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    /** A new process of the installed app: what it stored stays, its memory is new. */
    fun restartProcess() {
        endProcess()
        startProviders()
        RuntimeEnvironment.getApplication().onCreate()
    }

    /** Signs in on the login screen of the launched app's [activity], as a user does. */
    fun signIn(activity: Activity, email: String = "alice@example.test", password: String = "alice-pass-1") {
        click(activity, R.id.signIn)
        type(activity, R.id.emailEditText, email)
        type(activity, R.id.passEditText, password)
        click(activity, R.id.login)
    }

    /**
     * Starts the app, signs alice in, waits for the chat list and brings the app to the front again, as the
     * websocket opens only then after a sign-in; returns once [server] sees her online.
     */
    fun signInOnline(server: StubServer): Activity {
        val controller = launch()
        val activity = controller.get().also { settle(500) }
        signIn(activity)
        check(settleUntil(8000) { (view<RecyclerView>(activity, R.id.chatsListRV)?.childCount ?: 0) > 0 }) { "no chat list" }
        controller.pause().resume()
        check(settleUntil(5000) { synchronized(server.state) { server.state.hub.online(1) } }) { "socket not open" }
        return activity
    }

    /** Runs the main looper for about [millis], letting background work post its results. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            step()
            Thread.sleep(20)
        }
    }

    /** Runs the main looper until [done] holds or [millis] pass. */
    fun settleUntil(millis: Long = 5000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            step()
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** A moment of the device: the main looper runs, then the services and downloads the app asked for. */
    private fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        runServices()
        DownloadManagerStandIn.run(context)
    }

    /**
     * Android runs the services the app starts and stops; here the host does, by their intents: a stop ends the
     * running one, a start creates it if needed and hands it the intent, a service that stops itself ends.
     */
    private fun runServices() {
        val shadow = shadowOf(context as android.app.Application)
        generateSequence { shadow.nextStoppedService }.forEach { services.remove(it.component!!.className)?.destroy() }
        generateSequence { shadow.nextStartedService }.forEach { intent ->
            val name = intent.component!!.className
            @Suppress("UNCHECKED_CAST")
            val controller = services.getOrPut(name) { Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create() }
            controller.withIntent(intent).startCommand(0, 1)
            if (shadowOf(controller.get()).isStoppedBySelf) services.remove(name)?.destroy()
        }
    }

    fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && !v.text.isNullOrBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** The shown view with [id]: the last one in drawing order, as a person sees the screen on top. */
    fun <T : View> view(activity: Activity, id: Int): T? {
        var found: View? = null
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v.id == id) found = v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        @Suppress("UNCHECKED_CAST")
        return found as T?
    }

    fun click(activity: Activity, id: Int) {
        checkNotNull(view<View>(activity, id)) { "no view ${activity.resources.getResourceEntryName(id)} shown" }.performClick()
        settle(300)
    }

    fun type(activity: Activity, id: Int, text: String) {
        val v = checkNotNull(view<View>(activity, id)) { "no view ${activity.resources.getResourceEntryName(id)} shown" }
        val edit = if (v is TextInputLayout) v.editText!! else v as EditText
        edit.setText(text)
        settle(100)
    }

    private var exitCalls = 0

    /**
     * The app ends its own process on some screens (a restart, "close app"): under Robolectric that
     * would end the test JVM, so the host turns it into an exception on the app's thread instead.
     * Surefire's own exit, on the JVM's "main" thread, goes through.
     */
    private val exitGuard = object : SecurityManager() {
        override fun checkPermission(perm: java.security.Permission?) {}
        override fun checkExit(status: Int) {
            if (Thread.currentThread().name == "main") return
            exitCalls++
            throw SecurityException("process exit($status)")
        }
    }

    /** Runs [block] and tells whether the app asked to end its process meanwhile. */
    fun exitRequested(block: () -> Unit): Boolean {
        val before = exitCalls
        try {
            block()
        } catch (e: RuntimeException) {
            if (exitCalls == before) throw e
        }
        return exitCalls > before
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
