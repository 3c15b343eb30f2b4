/*
 * Builds Moxy delegates whose presenters are resolved by type from Toothpick: fragments and dialog
 * fragments use their own scope, and activities use the root scope. The tag is the presenter class
 * name plus ".presenter", so a view gets one presenter per type. The factory lambda looks up the
 * scope only when the delegate calls it.
 */
package io.ralravio.core.extension

import io.ralravio.core.presentation.BaseMvpFragment
import io.ralravio.core.presentation.mvp.BaseMvpDialogFragment
import io.ralravio.core.presentation.mvp.BasePresenter
import moxy.MvpAppCompatActivity
import moxy.ktx.MoxyKtxDelegate
import toothpick.Toothpick

inline fun <reified T : BasePresenter<*>> BaseMvpFragment.injectPresenter(): MoxyKtxDelegate<T> {
    val factory: () -> T = {
        scope.getInstance(T::class.java)
    }
    return MoxyKtxDelegate(mvpDelegate, T::class.java.name + ".presenter", factory)
}

inline fun <reified T : BasePresenter<*>> BaseMvpDialogFragment.injectPresenter(): MoxyKtxDelegate<T> {
    val factory: () -> T = {
        scope.getInstance(T::class.java)
    }
    return MoxyKtxDelegate(mvpDelegate, T::class.java.name + ".presenter", factory)
}

inline fun <reified T : BasePresenter<*>> MvpAppCompatActivity.injectPresenter(): MoxyKtxDelegate<T> {
    val factory: () -> T = {
        Toothpick.openRootScope().getInstance(T::class.java)
    }
    return MoxyKtxDelegate(mvpDelegate, T::class.java.name + ".presenter", factory)
}
