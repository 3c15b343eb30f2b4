/*
 * Base Moxy presenter that collects Rx subscriptions in one CompositeDisposable. It disposes all
 * of them when the presenter is destroyed.
 */
package io.ralravio.core.presentation.mvp

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import moxy.MvpPresenter
import moxy.MvpView

abstract class BasePresenter<V : MvpView> : MvpPresenter<V>() {

    private val compositeDisposable = CompositeDisposable()

    override fun onDestroy() {
        compositeDisposable.dispose()
    }

    fun Disposable.connect() {
        compositeDisposable.add(this)
    }

    /**
     * Both connect forms compile to the same JVM signature, so this one needs a distinct JVM name.
     */
    @JvmName("connectDisposable")
    fun connect(disposable: Disposable) = disposable.connect()
}
