/*
 * Backs Stateful with a MutableStateFlow created lazily from the initial state on first access.
 */
package io.ralravio.core.presentation.stateful

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class StatefulImpl<State>(initialState: State) : Stateful<State> {

    private val _state: MutableStateFlow<State> by lazy {
        MutableStateFlow(initialState)
    }

    override fun updateState(transform: (State) -> State) {
        // update reapplies transform if another update lands concurrently, so transform may run
        // more than once.
        _state.update(transform)
    }

    override val state: StateFlow<State>
        get() = _state.asStateFlow()
}
