/*
 * Request body with a single JSON field, link_type, which defaults to "contact".
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

class AddContactRequest(
    @SerializedName("link_type")
    var linkType: String = "contact"
) {

}
