/*
 * Passes each call straight to DynamicHostUrlRepository with no caching or checks of its own. Both
 * getters read the repository on every call, so callers see its state at that moment.
 */
package io.ralravio.ui.advancedoptions.editserveraddress

import io.ralravio.core.model.Endpoint
import io.ralravio.core.network.host.DynamicHostUrlRepository
import javax.inject.Inject

class EditServerAddressInteractorImpl @Inject constructor(private val dynamicHostUrlRepository: DynamicHostUrlRepository) : EditServerAddressInteractor  {
    override fun setCurrentEndpoint(endpoint: Endpoint) {
        dynamicHostUrlRepository.currentEndpoint = endpoint
    }

    override fun getCurrentEndpoint(): Endpoint = dynamicHostUrlRepository.currentEndpoint

    override fun getAvailableEndpoints(): List<Endpoint> = dynamicHostUrlRepository.availableEndpoints

    override fun restoreDefaultEndpoint() {
        // What the default is and how it is stored are left entirely to the repository.
        dynamicHostUrlRepository.restoreDefaultApiAddress()
    }
}
