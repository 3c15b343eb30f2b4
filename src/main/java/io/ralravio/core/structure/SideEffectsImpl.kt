/*
 * Backs SideEffects with an unlimited Channel. Because of that, offerEffect never suspends and
 * effects wait in the queue until something collects them.
 */
package io.ralravio.core.structure

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class SideEffectsImpl<SideEffect> @Inject constructor(
) : SideEffects<SideEffect> {

    private val _sideEffects = Channel<SideEffect>(Channel.UNLIMITED)
    override val sideEffects: Flow<SideEffect>
        get() = _sideEffects.receiveAsFlow()

    override fun offerEffect(sideEffect: SideEffect) {
        _sideEffects.trySend(sideEffect)
    }
}
