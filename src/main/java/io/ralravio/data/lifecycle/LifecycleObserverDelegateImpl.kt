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
        // takeUntil passes every value on and completes right after the first true one, so each
        // subscription ends once the app reaches the foreground.
        compositeDisposable.add(
            appStatusNotifier.observeForeground()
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
