/*
 * Gathers subscriptions through the Disposable.connect() extension and disposes them all together
 * when the presenter is destroyed.
 */
package io.ralravio.ui.global

import moxy.MvpPresenter
import moxy.MvpView
import disposables.CompositeDisposable
import disposables.Disposable

abstract class BasePresenter<V : MvpView> : MvpPresenter<V>() {
    private val compositeDisposable = CompositeDisposable()

    fun Disposable.connect() {
        compositeDisposable.add(this)
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
    }
}
