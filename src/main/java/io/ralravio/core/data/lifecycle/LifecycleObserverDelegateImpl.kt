/*
 * Runs a callback once the app reaches the foreground. It subscribes to the app status foreground
 * stream and keeps each subscription in one shared disposable container.
 */
package io.ralravio.core.data.lifecycle

import io.ralravio.core.system.status.AppStatusNotifier
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class LifecycleObserverDelegateImpl @Inject constructor(
        private val appStatusNotifier: AppStatusNotifier
) : LifecycleObserverDelegate {
    private val compositeDisposable = CompositeDisposable()

    override fun executeWhenAppIsActive(lambda: () -> Unit) {
        compositeDisposable.add(
                appStatusNotifier.observeForeground().takeUntil {
                    it
                }.filter { it }.subscribe({
                    Timber.tag("LIFECYCLE").d("execute $lambda")
                    lambda()
                },
                        {
                            Timber.e(it)
                        }
                )
        )
    }
}
