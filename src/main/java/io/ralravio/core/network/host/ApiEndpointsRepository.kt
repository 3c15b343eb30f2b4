/*
 * Exposes a settable current endpoint and the selectable endpoint list.
 */
package io.ralravio.core.network.host

import io.ralravio.core.model.Endpoint

interface ApiEndpointsRepository {

    var currentEndpoint: Endpoint

    val availableEndpoints: List<Endpoint>

}
