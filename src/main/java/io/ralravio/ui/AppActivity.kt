/*
 * Hosts the main screen: one fragment container driven by a Cicerone navigator, with global alert
 * and toast messages shown on top. On creation it injects from the "app scope", applies the stored
 * language and theme, sets the layout and passes the launch intent to the presenter. Later intents
 * go to the same presenter method. The navigator and the message subscription are attached only
 * between onResumeFragments and onPause. The activity also colours the status bar for calls and
 * starts app updates for the presenter.
 */
package io.ralravio.ui

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import io.ralravio.AppUpdater
import io.ralravio.R
import io.ralravio.core.data.profile.LanguageRepository
import io.ralravio.core.data.profile.ThemeRepository
import io.ralravio.core.extension.isDarkThemeOn
import io.ralravio.core.extension.setAppTheme
import io.ralravio.core.extension.setLang
import io.ralravio.core.model.theme.AppTheme
import io.ralravio.core.presentation.BaseMvpFragment
import io.ralravio.core.presentation.flow.FlowNavigator
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.core.system.message.SystemMessageType
import io.ralravio.ui.app.AppPresenter
import io.ralravio.ui.app.AppView
import io.ralravio.ui.global.MessageDialogFragment
import io.reactivex.disposables.Disposable
import moxy.MvpAppCompatActivity
import moxy.ktx.MoxyKtxDelegate
import moxy.presenter.ProvidePresenter
import me.leolin.shortcutbadger.ShortcutBadger
import pl.aprilapps.easyphotopicker.EasyImage
import toothpick.Toothpick
import toothpick.ktp.delegate.EagerDelegateProvider
import java.lang.ref.WeakReference

class AppActivity : MvpAppCompatActivity(), AppView {

    /**
     * Eager Toothpick delegates are filled by the Toothpick.inject call at the start of onCreate,
     * so none of them may be read before it.
     */
    private val navigatorHolder: NavigatorHolder by EagerDelegateProvider(NavigatorHolder::class.java)
    private val systemMessageNotifier: SystemMessageNotifier by EagerDelegateProvider(SystemMessageNotifier::class.java)
    private val languageRepository: LanguageRepository by EagerDelegateProvider(LanguageRepository::class.java)
    private val themeRepository: ThemeRepository by EagerDelegateProvider(ThemeRepository::class.java)

    /**
     * Moxy keeps this presenter under the given tag. The lambda supplies it from the Toothpick
     * root scope when Moxy has to create one.
     */
    private val presenter: AppPresenter by MoxyKtxDelegate(mvpDelegate, AppPresenter::class.java.name + ".presenter") {
        Toothpick.openRootScope().getInstance(AppPresenter::class.java)
    }

    /**
     * Set in onResumeFragments and disposed in onPause.
     */
    private var notifierDisposable: Disposable? = null

    /**
     * Built once per activity with the container id and the support fragment manager. It only acts
     * while it is set on navigatorHolder.
     */
    private val navigator: Navigator =
            FlowNavigator(this, R.id.container, supportFragmentManager)

    /**
     * Looked up again on each access. It is null when the container is empty or holds a fragment
     * that is not a BaseMvpFragment.
     */
    private val currentFragment: BaseMvpFragment?
        get() = supportFragmentManager.findFragmentById(R.id.container) as? BaseMvpFragment

    @ProvidePresenter
    fun providePresenter(): AppPresenter {
        return Toothpick.openScope("app scope").getInstance(AppPresenter::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because the eager delegates are read a few lines later. The
        // language is applied before super.onCreate and the theme before setContentView, so both
        // are in place when the layout is inflated.
        Toothpick.inject(this, Toothpick.openScope("app scope"))
        enableEdgeToEdge()
        setLang(languageRepository.getLanguageFromSharedPreferencesSynchronized())
        super.onCreate(savedInstanceState)

        this.setAppTheme(themeRepository.getThemeFromSharedPreferencesSynchronized())
        setContentView(R.layout.layout_container)
        ShortcutBadger.removeCount(this)
        // The WeakReference keeps the updater from holding this activity alive. The call is paired
        // with AppUpdater.onDestroy.
        AppUpdater.onCreate(WeakReference(this))
        // The second argument is false here and true from onNewIntent. The third is true only when
        // the activity is recreated from saved state.
        presenter.handleIntentData(intent, false, savedInstanceState != null)

        // Pads the container by the per-side maximum of the bar, cutout and keyboard insets. For
        // example, with a 48 px navigation bar and a 900 px keyboard the bottom padding is 900.
        // Returning CONSUMED keeps the child fragments from receiving these insets again.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.container)) { view, insets ->
            val systemBarsAndCutoutInsets =
                insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                            or WindowInsetsCompat.Type.displayCutout()
                            or WindowInsetsCompat.Type.ime() // Инсеты клавиатуры (IME)
                )
            view.setPadding(
                systemBarsAndCutoutInsets.left,
                systemBarsAndCutoutInsets.top,
                systemBarsAndCutoutInsets.right,
                systemBarsAndCutoutInsets.bottom
            )
            WindowInsetsCompat.CONSUMED
        }

    }

    override fun onDestroy() {
        AppUpdater.onDestroy()
        EasyImage.clearEasyImageCache(this)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The badge is cleared again because a new intent can bring this activity back without
        // recreating it.
        ShortcutBadger.removeCount(this)
        presenter.handleIntentData(intent, true, false)
    }

    /**
     * Navigation runs only once fragments are resumed. Cicerone holds the commands issued while no
     * navigator is set until this call.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        subscribeOnSystemMessages()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        // Detaches in the reverse of onResumeFragments and before super.onPause. Messages emitted
        // while paused do not reach this subscription.
        navigatorHolder.removeNavigator()
        unsubscribeOnSystemMessages()
        super.onPause()
        presenter.onPause()
    }

    override fun onBackPressed() {
        // The default back behaviour runs only when the left side is null, for example when the
        // container holds no BaseMvpFragment.
        currentFragment?.onBackPressed() ?: super.onBackPressed()
    }

    private fun showAlertMessage(message: String) {
        // Shown with a null tag, so each alert adds a separate dialog.
        MessageDialogFragment.create(message = message)
            .show(supportFragmentManager, null)
    }

    private fun showToastMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun subscribeOnSystemMessages() {
        notifierDisposable = systemMessageNotifier.notifier
            .subscribe { systemMessage ->
                when (systemMessage.type) {
                    SystemMessageType.ALERT -> showAlertMessage(systemMessage.text)
                    SystemMessageType.TOAST -> showToastMessage(systemMessage.text)
                }
            }
    }

    /**
     * color is a colour resource id. The translucent-status flag is cleared and bar backgrounds
     * are enabled because statusBarColor only takes effect under those window flags.
     */
    fun setStatusBarColor(color: Int) {
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@AppActivity, color)
        }
    }



    /**
     * An active call colours the status bar call_green. Otherwise the stored theme is read again,
     * and every branch, including both Auto cases, sets base_color.
     */
    fun setActiveCallStatusBar(hasActiveCall: Boolean) {
        if (hasActiveCall) {
            setStatusBarColor(R.color.call_green)
        } else {
            when (themeRepository.getThemeFromSharedPreferencesSynchronized()) {
                AppTheme.Light -> setStatusBarColor(R.color.base_color)
                AppTheme.Dark -> setStatusBarColor(R.color.base_color)
                AppTheme.Auto -> {
                    if (isDarkThemeOn()) {
                        setStatusBarColor(R.color.base_color)
                    } else {
                        setStatusBarColor(R.color.base_color)
                    }
                }
            }
        }
    }

    private fun unsubscribeOnSystemMessages() {
        // Does nothing if no subscription has been made yet.
        notifierDisposable?.dispose()
    }

    override fun startUpdateApp() {
        AppUpdater.startUpdateApp()
    }

    override fun startDownloadedUpdate() {
        AppUpdater.applyDownloadedUpdate()
    }
}
