/*
 * Contract for deferring a lambda until the app is active.
 */
package io.ralravio.data.lifecycle

interface LifecycleObserverDelegate {
    fun executeWhenAppIsActive(lambda: () -> Unit)
}
