/*
 * Declares the four coroutine dispatchers as injectable methods; AppDispatchers returns the
 * standard kotlinx.coroutines ones.
 */
package io.ralravio.coroutines

import kotlinx.coroutines.CoroutineDispatcher

interface DispatchersProvider {
    fun main(): CoroutineDispatcher
    fun default_(): CoroutineDispatcher
    fun unconfined(): CoroutineDispatcher
    fun io(): CoroutineDispatcher
}
