package io.ralravio.host

import android.app.Activity
import android.app.Service
import android.content.ContentProvider
import android.content.Context
import android.content.ClipboardManager
import android.content.Intent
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
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.ralravio.core.designsystem.text.TextUtils
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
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
import java.util.concurrent.Executors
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

    /** The launched app's first activity, once it has had a moment to draw. */
    fun start(): Activity = launch().get().also { settle(500) }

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
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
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
     * Starts the app, signs alice in, waits for the chat list ([listed]) and brings the app to the front again, as the
     * websocket opens only then after a sign-in; returns once [server] sees her online.
     */
    fun signInOnline(
        server: StubServer,
        listed: (Activity) -> Boolean = { (view<RecyclerView>(it, R.id.chatsListRV)?.childCount ?: 0) > 0 },
    ): Activity {
        val controller = launch()
        val activity = controller.get().also { settle(500) }
        signIn(activity)
        check(settleUntil(8000) { listed(activity) }) { "no chat list" }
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

    /**
     * Runs the main looper until [done] holds or [millis] pass, times [SLOWER]: the app's threads and the stand-in
     * server run in real time, and a loaded machine (CI's) is slower than the one the times were measured on.
     */
    fun settleUntil(millis: Long = 5000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis * SLOWER
        while (System.currentTimeMillis() < end) {
            step()
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    private const val SLOWER = 3

    /** A moment of the device: the main looper runs, then the services and downloads the app asked for. */
    private fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        runServices()
        DownloadManagerStandIn.run(context)
    }

    /**
     * Android runs the services the app starts and stops; here the host does, by their intents: a stop ends the
     * running one, a start creates it if needed and hands it the intent, a service that stops itself, at its start or
     * later, ends.
     */
    private fun runServices() {
        val shadow = shadowOf(context as android.app.Application)
        services.filterValues { shadowOf(it.get()).isStoppedBySelf }.keys.forEach { services.remove(it)?.destroy() }
        generateSequence { shadow.nextStoppedService }.forEach { services.remove(it.component!!.className)?.destroy() }
        generateSequence { shadow.nextStartedService }.forEach { intent ->
            val name = intent.component!!.className
            @Suppress("UNCHECKED_CAST")
            val controller = services.getOrPut(name) { Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create() }
            controller.withIntent(intent).startCommand(0, 1)
            if (shadowOf(controller.get()).isStoppedBySelf) services.remove(name)?.destroy()
        }
    }

    /** The texts [activity]'s screen shows, in drawing order. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The texts of the text views in [view]'s subtree, in drawing order: of the shown ones, or of all with [hidden]. */
    fun texts(view: View, hidden: Boolean = false): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!hidden && v.visibility != View.VISIBLE) return
            if (v is TextView && !v.text.isNullOrBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    /** What the app's unescaping puts around each character; shown texts are compared without it. */
    private val filler = TextUtils.unescapeText("a")!!.substringBefore("a")

    /** [s] without the app's unescaping. */
    fun plain(s: String) = if (filler.isEmpty()) s else s.replace(filler, "")

    /** The [texts] of [view]'s shown text views, [plain]. */
    fun plainTexts(view: View): List<String> = texts(view).map(::plain)

    /** Whether [activity]'s screen shows the chat list (its chat Announcements, as the app draws the title) within 8 s. */
    fun chatsShown(activity: Activity) = settleUntil(8000) { texts(activity).contains(TextUtils.unescapeText("Announcements")) }

    /** Whether the view with [id] shows within [millis]. */
    fun shown(activity: Activity, id: Int, millis: Long = 5000) = settleUntil(millis) { view<View>(activity, id) != null }

    /** The text of the last toast shown. */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** The rows [list] shows now. */
    fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    /** The shown row of the chat titled [title] in the chat list, or in the list [list]. */
    fun chatRow(activity: Activity, title: String, list: Int = R.id.chatsListRV): View? = view<RecyclerView>(activity, list)
        ?.let(::rows)?.firstOrNull { it.findViewById<TextView>(R.id.chatTitle)?.text?.toString() == TextUtils.unescapeText(title) }

    /**
     * Opens the chat titled [title] by its row in the chat list, scrolling the list as a person does; tells whether
     * [opened] holds within 5 s.
     */
    fun openChat(activity: Activity, title: String, opened: () -> Boolean): Boolean {
        val list = view<RecyclerView>(activity, R.id.chatsListRV)!!
        var row: View? = null
        repeat(10) {
            row = row ?: rows(list).firstOrNull { title in plainTexts(it) }
            if (row == null) { list.scrollBy(0, list.height / 2); settle(200) }
        }
        row!!.performClick()
        return settleUntil(5000, opened)
    }

    /** The shown rows of the open chat's posts. */
    fun postRows(activity: Activity): List<View> = view<RecyclerView>(activity, R.id.recyclerView)?.let(::rows) ?: listOf()

    /** The text of the shown post holding [text], where a person taps it. */
    fun postRow(activity: Activity, text: String): View =
        postRows(activity).first { row -> plainTexts(row).any { it.contains(text) } }.findViewById(R.id.postTextLayoutOuter)

    /** Long-presses a post and taps the item of its menu with the title [item]. */
    fun postMenu(activity: Activity, text: String, item: Int) {
        postRow(activity, text).performLongClick()
        settle(500)
        val title = activity.getString(item)
        val menu = ShadowDialog.getLatestDialog().window!!.decorView
        fun find(v: View): View? = if (v is TextView && v.text.toString() == title) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(menu)!!.performClick()
        settle(500)
    }

    /** Types [text] in the open chat's message field and sends it. */
    fun send(activity: Activity, text: String) {
        type(activity, R.id.message, text)
        click(activity, R.id.send)
    }

    /** The text the device's clipboard holds, or "". */
    fun clipboard() = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .primaryClip?.getItemAt(0)?.text?.toString() ?: ""

    /** The first shown view of [root]'s subtree, in drawing order, that passes [test]. */
    fun find(root: View, test: (View) -> Boolean): View? {
        if (root.visibility != View.VISIBLE) return null
        if (test(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), test)?.let { return it }
        return null
    }

    /** The row of a shown list under [root] whose text view holds [text]. */
    fun row(activity: Activity, text: String, root: View = activity.window.decorView): View? =
        find(root) { it is TextView && it.text.toString().contains(text) && listRow(it) != null }?.let(::listRow)

    /** The row of a list that [view] is in, if it is in one. */
    private fun listRow(view: View): View? {
        var p: View = view
        while (p.parent is View && p.parent !is RecyclerView) p = p.parent as View
        return p.takeIf { it.parent is RecyclerView }
    }

    /**
     * Taps the row or button that shows [text] as a person does, in [roots] (the activity's window and an open
     * dialog's), then lets the app work.
     */
    fun tap(activity: Activity, text: String, roots: List<View> = listOfNotNull(
        activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView,
    )) {
        var found: View? = null
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text?.toString() == text) found = v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        roots.forEach(::walk)
        var v: View? = checkNotNull(found) { "no \"$text\" shown in ${texts(activity)}" }
        while (v != null && !v.hasOnClickListeners() && !v.isClickable) v = v.parent as? View
        checkNotNull(v) { "\"$text\" is not tappable" }.performClick()
        settle(1000)
    }

    /** Taps the row of [list] showing [text], scrolling the list to it as a person does. */
    fun tapRow(activity: Activity, list: Int, text: String) {
        val row = { rv: RecyclerView -> rows(rv).firstOrNull { texts(it, hidden = true).contains(text) } }
        assertTrue(settleUntil(8000) {
            val rv = view<RecyclerView>(activity, list)
            rv != null && (0 until (rv.adapter?.itemCount ?: 0)).any { rv.scrollToPosition(it); settle(30); row(rv) != null }
        })
        row(view(activity, list)!!)!!.performClick()
        settle(1500)
    }

    /** Taps the row of [list] whose title view shows [title], scrolled to as a user does. */
    fun tapTitledRow(activity: Activity, list: Int, title: String) {
        val rv = checkNotNull(activity.findViewById<RecyclerView>(list))
        settleUntil(3000) { (rv.adapter?.itemCount ?: 0) > 0 }
        (0 until rv.adapter!!.itemCount).firstNotNullOf { i ->
            rv.scrollToPosition(i)
            settle(50)
            rv.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { it.findViewById<TextView>(R.id.title)?.text == title }
        }.performClick()
        settle(500)
    }

    /** Taps the chat list's avatar; the drawer slides open frame by frame (Robolectric draws none itself). */
    fun openDrawer(activity: Activity) {
        click(activity, R.id.avatarImage)
        slide(activity) { it.isOpen }
    }

    /** Lets the drawer slide, frame by frame, until [done] holds. */
    fun slide(activity: Activity, done: (DrawerLayout) -> Boolean) {
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        assertTrue(settleUntil(3000) { drawer.computeScroll(); done(drawer) })
    }

    /** Taps the drawer row titled [title]; the drawer slides shut. */
    fun drawerMenu(activity: Activity, title: Int) {
        tapTitledRow(activity, R.id.recyclerView2, activity.getString(title))
        slide(activity) { !it.isDrawerVisible(GravityCompat.START) }
    }

    /** All fragments of [activity], nested ones included. */
    fun fragments(activity: Activity): List<Fragment> {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all((activity as FragmentActivity).supportFragmentManager)
    }

    /** The screen shown in the main flow's container. */
    fun screen(activity: Activity): Fragment? = (activity as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.container)?.childFragmentManager?.findFragmentById(R.id.container)

    /** Whether a shown screen of type [T] has a text view of [name] (plain, or as the app unescapes it). */
    inline fun <reified T : Fragment> onScreen(activity: Activity, name: String) = fragments(activity).any { f ->
        f is T && f.isVisible && find(f.requireView()) { it is TextView && it.text.toString().let { t -> t == name || t == TextUtils.unescapeText(name) } } != null
    }

    /**
     * The app's socket opens when the app comes to the foreground; one that starts after sign-in waits for the next
     * time, so the user leaves the app of [controller] and comes back, until [server] sees alice online.
     */
    fun comeBack(controller: ActivityController<Activity>, server: StubServer) {
        controller.pause().stop()
        controller.restart().resume()
        assertTrue(settleUntil(10000) { synchronized(server.state) { server.state.hub.online(1) } })
    }

    /** A push as Firebase hands it over: an intent to the service the manifest names for MESSAGING_EVENT. */
    fun push(vararg data: Pair<String, String>) {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName)
        val name = context.packageManager.queryIntentServices(intent, 0).single().serviceInfo.name
        data.forEach { (k, v) -> intent.putExtra(k, v) }
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create()
        settle(200) // Android creates the service and hands it the intent in two steps
        service.startCommand(0, 1)
        settle(300)
    }

    /** The app's own [T], from its DI scope. */
    inline fun <reified T : Any> app(): T = Toothpick.openScope("app scope").getInstance(T::class.java)

    /** Runs [block] off the test's (main) thread, which Room and the app's network calls refuse, and gives its result. */
    fun <T> off(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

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
