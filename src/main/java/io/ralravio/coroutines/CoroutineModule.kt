/*
 * Registers one AppDispatchers instance, created with the module, as the Toothpick binding for
 * DispatchersProvider.
 */
package io.ralravio.coroutines

import toothpick.config.Module

class CoroutineModule : Module() {

    init {
        bind(DispatchersProvider::class.java)
            .toInstance(AppDispatchers())
    }
}
