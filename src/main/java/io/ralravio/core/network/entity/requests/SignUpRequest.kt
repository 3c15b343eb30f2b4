/*
 * Sign-up body with mutable fields and, unlike its neighbours, no @SerializedName keys.
 */
package io.ralravio.core.network.entity.requests

class SignUpRequest(
    var email: String,
    var name: String,
    var password: String
)
