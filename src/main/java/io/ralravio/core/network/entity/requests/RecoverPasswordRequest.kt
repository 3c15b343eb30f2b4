/*
 * No SerializedName annotations here, so the JSON keys follow the Gson naming policy applied to
 * type and email; type defaults to recover.
 */
package io.ralravio.core.network.entity.requests

class RecoverPasswordRequest (
    var type: String = "recover",
    var email: String
)
