/*
 * Buffers one-off side effects in an unbounded channel; receiveAsFlow hands each queued effect to
 * a single collector, even one that starts collecting after the effect was sent.
 */
package io.ralravio.core.presentation.mvvm

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class SideEffectsImpl<SideEffect>
@Inject constructor() : SideEffects<SideEffect> {

    private val _sideEffects =
        Channel<SideEffect>(Channel.UNLIMITED)

    override val sideEffects: Flow<SideEffect>
        get() {
            return _sideEffects.receiveAsFlow()
        }

    override fun offerEffect(sideEffect: SideEffect) {
        // The unlimited buffer keeps trySend from failing for lack of capacity.
        _sideEffects.trySend(sideEffect)
    }
}
