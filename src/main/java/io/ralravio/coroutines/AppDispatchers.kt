/*
 * Maps each DispatchersProvider method onto the matching kotlinx.coroutines Dispatchers singleton,
 * so code that takes the interface receives the standard Main, Default, Unconfined and IO
 * dispatchers.
 */
package io.ralravio.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class AppDispatchers : DispatchersProvider {
override fun main(): CoroutineDispatcher {
    return Dispatchers.Main
}

override fun default_(): CoroutineDispatcher {
    return Dispatchers.Default
}

override fun unconfined(): CoroutineDispatcher {
    return Dispatchers.Unconfined
}

override fun io(): CoroutineDispatcher {
    return Dispatchers.IO
}
}
