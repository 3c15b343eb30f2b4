/*
 * Maps each emitted value, then drops results equal to the previously emitted result.
 */
package io.ralravio.core.presentation.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

fun <T, R> Flow<T>.mapDistinctUntilChanged(transform: suspend (value: T) -> R): Flow<R> =
    map(transform).distinctUntilChanged()
