/*
 * Declares a hook for running a callback once the app is active.
 */
package io.ralravio.core.data.lifecycle

interface LifecycleObserverDelegate {
    fun executeWhenAppIsActive(lambda: () -> Unit)
}
