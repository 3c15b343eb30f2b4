/*
 * Shows the call screen in a full-screen window that wakes the device and appears over the lock
 * screen, with the volume keys bound to the voice-call stream. It injects the language and theme
 * repositories from the Toothpick root scope. It applies the stored language before super.onCreate
 * and the theme after it, then sets up the window and the layout. The CallMvpFragment is added
 * only on first creation, because the fragment manager restores it when the activity is recreated.
 */
package io.ralravio.ui

import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import io.ralravio.R
import io.ralravio.core.data.profile.LanguageRepository
import io.ralravio.core.data.profile.ThemeRepository
import io.ralravio.core.extension.setAppTheme
import io.ralravio.core.extension.setLang
import io.ralravio.ui.call.CallMvpFragment
import moxy.MvpAppCompatActivity
import toothpick.Toothpick
import toothpick.ktp.delegate.EagerDelegateProvider

class CallActivity : MvpAppCompatActivity() {

    private val languageRepository: LanguageRepository by EagerDelegateProvider(LanguageRepository::class.java)
    private val themeRepository: ThemeRepository by EagerDelegateProvider(ThemeRepository::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        Toothpick.openRootScope().inject(this)
        setLang(languageRepository.getLanguageFromSharedPreferencesSynchronized())
        super.onCreate(savedInstanceState)

        this.setAppTheme(themeRepository.getThemeFromSharedPreferencesSynchronized())
        // While this activity is in front, the volume keys adjust the voice-call stream instead of
        // the media stream.
        volumeControlStream = AudioManager.STREAM_VOICE_CALL
        // This must run before setContentView, which follows further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val windowModes = (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                or WindowManager.LayoutParams.FLAG_FULLSCREEN
                or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        window.addFlags(windowModes)
        window.decorView.systemUiVisibility = getSystemUiVisibility()

        setContentView(R.layout.activity_call)

        // On recreation the fragment manager restores the existing CallMvpFragment, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.add(R.id.call_fragment_container, CallMvpFragment())
            transaction.commit()
        }
        window.decorView.keepScreenOn = true

        // Pads the container by the per-side maximum of the bar, cutout and keyboard insets.
        // CONSUMED stops those insets from reaching the call fragment.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.call_fragment_container)) { view, insets ->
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

    /**
     * Hides the status bar. IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide
     * again.
     */
    private fun getSystemUiVisibility(): Int {
        return (
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )
    }

}
