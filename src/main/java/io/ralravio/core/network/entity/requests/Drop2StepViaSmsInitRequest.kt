/*
 * Request body whose only field, type, defaults to disable_init.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

class Drop2StepViaSmsInitRequest (
    @SerializedName("type") val type: String = "disable_init"
)
