package io.ralravio.data.lifecycle

import io.ralravio.core.system.status.AppStatusNotifier
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

class LifecycleObserverDelegateImpl @Inject constructor(
    private val appStatusNotifier: AppStatusNotifier
) : LifecycleObserverDelegate {

    private val compositeDisposable = CompositeDisposable()
    override fun executeWhenAppIsActive(lambda: () -> Unit) {
        // filter drops false values and takeUntil completes right after the first true one, so each
        // subscription ends once the app reaches the foreground.
        compositeDisposable.add(
            appStatusNotifier.observeForeground()
                .filter { it }
                .takeUntil { it }
                .subscribe(
                    {
                        Timber.tag("LIFECYCLE").d("execute $lambda")
                        lambda.invoke()
                    },
                    { Timber.e(it) }
                )
        )
    }
}
