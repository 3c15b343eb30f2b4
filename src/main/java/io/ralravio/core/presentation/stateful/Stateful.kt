/*
 * Exposes observable state as a StateFlow, changed through transform functions.
 */
package io.ralravio.core.presentation.stateful

import kotlinx.coroutines.flow.StateFlow

interface Stateful<State> {

    fun updateState(transform: (State) -> State)

    val state: StateFlow<State>
}
