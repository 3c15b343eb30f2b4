/*
 * Reads, sets, lists and resets the API endpoint that the server-address screen works with.
 */
package io.ralravio.ui.advancedoptions.editserveraddress

import io.ralravio.core.model.Endpoint

interface EditServerAddressInteractor {
    fun setCurrentEndpoint(endpoint: Endpoint)
    fun getCurrentEndpoint(): Endpoint
    fun getAvailableEndpoints(): List<Endpoint>
    fun restoreDefaultEndpoint()
}
