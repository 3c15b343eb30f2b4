/*
 * Maps the Stateful's state flow and emits a result only when it differs from the previous one.
 */
package io.ralravio.core.presentation.extensions

import io.ralravio.core.presentation.stateful.Stateful

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

fun <T, R> Stateful<T>.mapState(transform: suspend (T) -> R): Flow<R> {
    return state.map(transform).distinctUntilChanged()
}
