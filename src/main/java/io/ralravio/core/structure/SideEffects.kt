/*
 * Contract for a stream of one-off effects and a way to post them.
 */
package io.ralravio.core.structure

import kotlinx.coroutines.flow.Flow

interface SideEffects<SideEffect> {

    val sideEffects: Flow<SideEffect>

    fun offerEffect(sideEffect: SideEffect)
}
