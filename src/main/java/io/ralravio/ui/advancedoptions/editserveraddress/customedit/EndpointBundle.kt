/*
 * Serializable wrapper that lets one Endpoint travel through fragment arguments.
 */
package io.ralravio.ui.advancedoptions.editserveraddress.customedit

import io.ralravio.core.model.Endpoint
import java.io.Serializable

data class EndpointBundle(val endpoint: Endpoint) : Serializable
