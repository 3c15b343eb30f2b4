/*
 * Contract for listing selectable API endpoints and for reading or switching the current one.
 */
package io.ralravio.data.url

import io.ralravio.Endpoint

interface ApiEndpointsRepository {
    fun getAvailableEndpoints(): List<Endpoint>
    fun getCurrentEndpoint(): Endpoint
    fun setCurrentEndpoint(endpoint: Endpoint)
}
