/*
 * Contract for an effect stream: producers call offerEffect, and observers collect sideEffects.
 */
package io.ralravio.core.presentation.mvvm

import kotlinx.coroutines.flow.Flow

interface SideEffects<SideEffect> {
    val sideEffects: Flow<SideEffect>

    fun offerEffect(sideEffect: SideEffect)
}
