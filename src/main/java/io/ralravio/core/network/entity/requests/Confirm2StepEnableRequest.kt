/*
 * Mutable code and type pair with no @SerializedName keys; type defaults to "first_time_verify".
 */
package io.ralravio.core.network.entity.requests

class Confirm2StepEnableRequest(
    var code: String,
    var type: String = "first_time_verify"
) {

}
