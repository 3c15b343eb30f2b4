/*
 * Inflates the subclass layout and attaches the subclass navigator to the injected NavigatorHolder
 * only between onResumeFragments and onPause.
 */
package io.ralravio.ui.global

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.ralravio.R
import javax.inject.Inject
import moxy.MvpAppCompatActivity
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder

abstract class BaseActivity : MvpAppCompatActivity() {
    /**
     * Not injected here, so a subclass must fill it before onPause or onResumeFragments runs, or
     * the lateinit access throws.
     */
    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(getLayoutRes())

        FirebaseCrashlytics.getInstance()
    }

    override fun onPause() {
        // Removed before super.onPause so no navigation command reaches a paused activity.
        // Cicerone holds such commands until a navigator is set again.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(getNavigator())
    }

    protected fun showSnackMessage(message: String) {
        val snackbar = Snackbar.make(
            findViewById<View>(android.R.id.content),
            message,
            Snackbar.LENGTH_LONG
        )
        val view = snackbar.view
        val textView = view.findViewById<TextView>(R.id.snackbar_text)
        textView.setTextColor(Color.WHITE)
        snackbar.show()
    }

    protected abstract fun getLayoutRes(): Int

    protected abstract fun getNavigator(): Navigator
}
